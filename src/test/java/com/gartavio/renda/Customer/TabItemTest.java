/*
 * Checks that TabItem's badge hides at zero, shows small counts as they are, and caps anything
 * above 99 as "99+".
 */
package com.gartavio.renda.Customer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavio.renda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabItemTest {

    @Test
    public void badgeHidesAtZeroAndCapsAtNinetyNine() {
        TabItem item = new TabItem(RuntimeEnvironment.getApplication());
        ViewGroup frame = (ViewGroup) item.findViewById(R.id.frame_tabbar);
        // The badge is taken to be the last child of the frame_tabbar container.
        TextView badge = (TextView) frame.getChildAt(frame.getChildCount() - 1);
        int[] values = {5, 99, 100, 0, 1000};
        String[] texts = {"5", "99", "99+", null, "99+"};
        // The order 5, 99, 100, 0, 1000 checks the cap at the 99/100 edge, hiding at zero, and
        // that the badge shows again after being hidden.
        for (int i = 0; i < values.length; i++) {
            item.setBadgeValue(values[i]);
            // A null expected text means the badge must be hidden, so its text is not checked.
            assertEquals(texts[i] == null ? View.GONE : View.VISIBLE, badge.getVisibility());
            if (texts[i] != null) {
                assertEquals(texts[i], badge.getText().toString());
            }
        }
    }
}

/*
 * Builds OAHomeActivity under Robolectric, lays out its grid through ScreenDriver, and checks that
 * it holds eight entries, four to a row, each with a top drawable. It then checks which screen
 * each entry's click starts. Only entries 0 and 4 open their own activities, and every other entry
 * starts DoingActivity, so the loop picks the expected class name by index.
 */
package com.gartavio.renda;

import static com.gartavio.renda.ScreenDriver.DOING;
import static com.gartavio.renda.ScreenDriver.list;
import static com.gartavio.renda.ScreenDriver.opens;
import static com.gartavio.renda.ScreenDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gartavio.renda.MettingNotifi.MettingNotificationActivity;
import com.gartavio.renda.PersonOffice.PersonOffieceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OAHomeActivityTest {

    @Test
    public void eightEntriesInFourColumnsOpenTheirScreens() {
        OAHomeActivity a = Robolectric.buildActivity(OAHomeActivity.class).setup().get();
        RecyclerView rv = list(a, R.id.oa_recyclerview);
        assertEquals(8, rv.getAdapter().getItemCount());
        // Rows 0 and 3 share a top while row 4 sits lower; this proves four columns without
        // reading the layout manager's span count.
        assertEquals(row(rv, 0).getTop(), row(rv, 3).getTop());
        assertTrue(row(rv, 4).getTop() > row(rv, 3).getTop());
        assertEquals("会议管理", ((TextView) row(rv, 0)).getText().toString());
        assertEquals("个人办公", ((TextView) row(rv, 4)).getText().toString());
        for (int i = 0; i < 8; i++) {
            // Index 1 of getCompoundDrawables is the top slot (the order is left, top, right,
            // bottom), so a non-null value means the icon sits above the label.
            assertNotNull(((TextView) row(rv, i)).getCompoundDrawables()[1]);
            String screen = i == 0 ? MettingNotificationActivity.class.getName()
                    : i == 4 ? PersonOffieceActivity.class.getName() : DOING;
            assertEquals(screen, opens(a, row(rv, i)));
        }
    }
}

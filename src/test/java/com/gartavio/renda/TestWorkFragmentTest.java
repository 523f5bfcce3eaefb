/*
 * Opens the work tab for stored users and checks its background by user type and its dropdown.
 * Type "1" gets work_rendadaibiao, while type "12" and no stored user get work_circle_bg. Each
 * click on the title bar's second child flips the dropdown between GONE and VISIBLE, and it starts
 * hidden.
 */
package com.gartavio.renda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.gartavio.renda.TabBar.MainScreen;
import com.gartavio.renda.TabBar.TabBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestWorkFragmentTest {

    private static int background(TabBarActivity activity) {
        return shadowOf(activity.findViewById(R.id.bg_imageView).getBackground()).getCreatedFromResId();
    }

    @Test
    public void rightButtonTogglesTheDropdown() throws Exception {
        TabBarActivity activity = MainScreen.openTab("1", R.id.tabbar_work);
        assertEquals(R.mipmap.work_rendadaibiao, background(activity));
        View dropdown = activity.findViewById(R.id.xiala_imageview);
        // The test depends on the child order of work_titlebar: index 1 is the button that toggles
        // the dropdown.
        View right = ((ViewGroup) activity.findViewById(R.id.work_titlebar)).getChildAt(1);
        assertEquals(View.GONE, dropdown.getVisibility());
        right.performClick();
        assertEquals(View.VISIBLE, dropdown.getVisibility());
        right.performClick();
        assertEquals(View.GONE, dropdown.getVisibility());
    }

    @Test
    public void otherTypesAndNoStoredUserSeeTheCircleBackground() throws Exception {
        assertEquals(R.mipmap.work_circle_bg, background(MainScreen.openTab("12", R.id.tabbar_work)));
        // openTab with a null type saves null as the user, which covers the work tab with no user.
        assertEquals(R.mipmap.work_circle_bg, background(MainScreen.openTab(null, R.id.tabbar_work)));
    }
}

/*
 * Opens the main screen as a stored user of type "3" and switches to the contacts tab. It checks
 * the department list: 22 rows, each icon created from item_icon_parentment, and the last row's
 * title. Clicking the last row must start DoingActivity. The final buildActivity call only proves
 * that DoingActivity can be created from the intent that click produced.
 */
package com.gartavio.renda.Partment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavio.renda.DoingActivity;
import com.gartavio.renda.R;
import com.gartavio.renda.TabBar.MainScreen;
import com.gartavio.renda.TabBar.TabBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartmentFragmentTest {

    @Test
    public void twentyTwoDepartmentsWithTheDefaultIconOpenDoing() throws Exception {
        TabBarActivity activity = MainScreen.openTab("3", R.id.tabbar_contacts);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.partment_recyclerview);
        assertEquals(22, list.getAdapter().getItemCount());
        for (int i = 0; i < 22; i++) {
            ImageView icon = (ImageView) MainScreen.row(list, i).findViewById(R.id.partment_icon);
            // getCreatedFromResId reports the resource the drawable was inflated from, so every
            // row can be checked against the same id.
            assertEquals(R.mipmap.item_icon_parentment, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // MainScreen.row lays the list out 20000 high, so row 21 has a bound view holder even
        // though a normal-height screen would not bind it.
        View last = MainScreen.row(list, 21);
        assertEquals("机关事务服务中心", ((TextView) last.findViewById(R.id.partment_title)).getText().toString());
        last.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoingActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(DoingActivity.class, next).setup();
    }
}

/*
 * Follows a tap on the second notification row into the response screen. The started intent is
 * taken from the list activity's shadow and used to build MettingRespnseActiviyt, so whatever
 * extras the list puts on the intent reach the new screen.
 */
package com.gartavio.renda.MettingResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavio.renda.MettingNotifi.MettingNotificationActivity;
import com.gartavio.renda.R;
import com.gartavio.renda.TabBar.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MettingRespnseActiviytTest {

    @Test
    public void notificationRowOpensTheResponseScreen() {
        MettingNotificationActivity list = Robolectric.buildActivity(MettingNotificationActivity.class).setup().get();
        MainScreen.row((RecyclerView) list.findViewById(R.id.metting_recyclerview), 1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MettingRespnseActiviyt.class.getName(), next.getComponent().getClassName());
        MettingRespnseActiviyt screen = Robolectric.buildActivity(MettingRespnseActiviyt.class, next).setup().get();
        // The text is reached by position, not by id. The first child of the content frame is the
        // inflated root, and that root's second child must be a TextView whose text starts with
        // the receipt phrase.
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) content.getChildAt(1)).getText().toString().startsWith("已收到会议通知"));
    }
}

/*
 * Opens the meeting notification list and checks its three rows: the second row's title, which
 * rows show the unread marker under R.id.undo_state, and that tapping any row starts the response
 * activity. ScreenDriver's list, row and opens helpers find the RecyclerView, fetch a laid-out
 * row, and return the class name of the activity a tap starts.
 */
package com.gartavio.renda.MettingNotifi;

import static com.gartavio.renda.ScreenDriver.list;
import static com.gartavio.renda.ScreenDriver.opens;
import static com.gartavio.renda.ScreenDriver.row;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartavio.renda.MettingResponse.MettingRespnseActiviyt;
import com.gartavio.renda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MettingNotificationActivityTest {

    @Test
    public void threeNoticesMarkTheUnreadAndOpenTheReceipt() {
        MettingNotificationActivity a = Robolectric.buildActivity(MettingNotificationActivity.class).setup().get();
        RecyclerView rv = list(a, R.id.metting_recyclerview);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("02.关于年度绩效考核评比的会议通知 [2017-09-13]",
                ((TextView) row(rv, 1).findViewById(R.id.undo_title)).getText().toString());
        // Index by row: only the first notice hides its marker.
        int[] marker = {View.GONE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            assertEquals(marker[i], row(rv, i).findViewById(R.id.undo_state).getVisibility());
            assertEquals(MettingRespnseActiviyt.class.getName(), opens(a, row(rv, i)));
        }
    }
}

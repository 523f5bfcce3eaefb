/*
 * Drives PersonOffieceActivity's list of one header and five titles. The header click starts
 * nothing, title 1 starts FlowFormActivity, and titles 2 to 5 start DoingActivity. A second test
 * reads OffieceAdapter directly: it checks the two view types, the titles in order, and that the
 * click listener receives adapter positions 1 to 5. FlowFormActivity is also built on its own to
 * check that its WebView loads the flow_form page bundled in assets.
 */
package com.gartavio.renda.PersonOffice;

import static com.gartavio.renda.ScreenDriver.DOING;
import static com.gartavio.renda.ScreenDriver.list;
import static com.gartavio.renda.ScreenDriver.opens;
import static com.gartavio.renda.ScreenDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.gartavio.renda.FlowForm.FlowFormActivity;
import com.gartavio.renda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonOffieceActivityTest {

    /**
     * JUnit makes a new instance for each test method, so both fields are rebuilt and every test
     * starts with a fresh, laid-out activity.
     */
    private final PersonOffieceActivity a = Robolectric.buildActivity(PersonOffieceActivity.class).setup().get();
    private final RecyclerView rv = list(a, R.id.office_recyclerview);

    @Test
    public void firstTitleOpensTheFlowFormTheOthersTheWorkScreen() {
        // Position 0 is the header; its click starting no activity is what makes opens return
        // null.
        assertNull(opens(a, row(rv, 0)));
        assertEquals(FlowFormActivity.class.getName(), opens(a, row(rv, 1)));
        for (int i = 2; i <= 5; i++) {
            assertEquals(DOING, opens(a, row(rv, i)));
        }
        FlowFormActivity form = Robolectric.buildActivity(FlowFormActivity.class).setup().get();
        assertEquals("file:///android_asset/flow_form.html",
                shadowOf((WebView) form.findViewById(R.id.form_webview)).getLastLoadedUrl());
    }

    @Test
    public void headerTakesPositionZeroAndTitlesFollowIt() {
        OffieceAdapter adapter = (OffieceAdapter) rv.getAdapter();
        assertEquals(6, adapter.getItemCount());
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertTrue(rv.findViewHolderForAdapterPosition(0) instanceof OfficeHeaderViewHolder);
        List<Integer> clicked = new ArrayList<>();
        // Once this listener is set, the clicks below are recorded as the positions the adapter
        // passes to it. The expected list at the end shows that these positions start at 1, right
        // after the header.
        adapter.setOfficeClickListener(clicked::add);
        String[] titles = {"公文办理工作", "机关经费使用流程图", "规范性文件备案审查表", "文件传阅工作", "文稿办理工作"};
        for (int i = 1; i <= 5; i++) {
            // The loop starts at 1 so that titles[i - 1] pairs each content row with its title
            // past the header; for example, position 3 must show the third title.
            OffieceContentViewHolder holder = (OffieceContentViewHolder) rv.findViewHolderForAdapterPosition(i);
            assertEquals(titles[i - 1], holder.getTitleTextView().getText().toString());
            holder.itemView.performClick();
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), clicked);
    }
}

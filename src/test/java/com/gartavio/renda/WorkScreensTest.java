package com.gartavio.renda;

import static com.gartavio.renda.ScreenDriver.DOING;
import static com.gartavio.renda.ScreenDriver.list;
import static com.gartavio.renda.ScreenDriver.opens;
import static com.gartavio.renda.ScreenDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradalio.View.BrickLayout;
import com.gartavio.renda.MettingNotifi.MettingNotificationActivity;
import com.gartavio.renda.MettingResponse.MettingRespnseActiviyt;
import com.gartavio.renda.Synthetic.SyntheticActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Email, deputies, suggestions, delegate work, online RenDa and the layout-only screens. */
@RunWith(RobolectricTestRunner.class)
public class WorkScreensTest {

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void mailsShowAvatarAttachmentAndReadState() {
        EmailActivity a = start(EmailActivity.class);
        RecyclerView rv = list(a, R.id.email_recyclerview);
        boolean[] attached = {true, true, false};
        int[] colour = {0xFF222222, 0xFF999999, 0xFF222222};
        for (int i = 0; i < 3; i++) {
            View mail = row(rv, i);
            assertNotNull(((ImageView) mail.findViewById(R.id.email_avatar)).getDrawable());
            TextView annex = mail.findViewById(R.id.email_annex);
            assertEquals(attached[i], annex.getCompoundDrawables()[2] != null);
            assertEquals(colour[i], annex.getCurrentTextColor());
            assertEquals(colour[i], ((TextView) mail.findViewById(R.id.email_content)).getCurrentTextColor());
            assertEquals(DOING, opens(a, mail));
        }
        assertEquals("王五", text(row(rv, 2), R.id.email_name));
        assertEquals(DOING, opens(a, a.findViewById(R.id.do_email)));
    }

    @Test
    public void deputiesSitInTwoColumnsWithSeparatorsByPosition() {
        ResumeInfoActivity a = start(ResumeInfoActivity.class);
        RecyclerView rv = list(a, R.id.resumeinfo_recycler);
        assertEquals(4, rv.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            View card = row(rv, i);
            boolean left = i % 2 == 0;
            assertEquals(left ? 0 : 240, card.getLeft());
            assertEquals(left ? View.VISIBLE : View.GONE, card.findViewById(R.id.left_sep).getVisibility());
            assertEquals(left ? View.GONE : View.VISIBLE, card.findViewById(R.id.left_sub_sep).getVisibility());
            assertEquals(left ? View.VISIBLE : View.GONE, card.findViewById(R.id.right_sub_sep).getVisibility());
            assertEquals(left ? View.GONE : View.VISIBLE, card.findViewById(R.id.right_sep).getVisibility());
            assertEquals(DOING, opens(a, card));
        }
    }

    @Test
    public void suggestionsShowTheirTagsAndEveryActionOpensTheWorkScreen() {
        SuggestActivity a = start(SuggestActivity.class);
        RecyclerView rv = list(a, R.id.recyclerview_suggest);
        String[][] tags = {{"交通"}, {"交通", "教育"}, {"教育"}};
        for (int i = 0; i < 3; i++) {
            BrickLayout brick = row(rv, i).findViewById(R.id.suggest_tags);
            assertEquals(tags[i].length, brick.getChildCount());
            for (int t = 0; t < tags[i].length; t++) {
                assertEquals(tags[i][t], ((TextView) brick.getChildAt(t)).getText().toString());
            }
            assertEquals(DOING, opens(a, row(rv, i)));
        }
        BrickLayout two = row(rv, 1).findViewById(R.id.suggest_tags);
        assertEquals(two.getChildAt(0).getTop(), two.getChildAt(1).getTop());
        assertEquals(two.getChildAt(0).getRight(), two.getChildAt(1).getLeft());
        ArrayList<View> right = new ArrayList<>();
        a.findViewById(R.id.bill_title_bar).findViewsWithText(right, "处理动态", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(DOING, opens(a, right.get(0)));
        assertEquals(DOING, opens(a, a.findViewById(R.id.do_suggest)));
    }

    @Test
    public void delegateEntriesAndOnlineMessageOpenTheWorkScreenWhichShows() {
        DelegateActivity d = start(DelegateActivity.class);
        for (int id : new int[]{R.id.linear_delegate, R.id.linear_analyse, R.id.linear_public_delegate,
                R.id.linear_resume_total, R.id.linear_report, R.id.linear_delegate_wall, R.id.linear_qunzong, R.id.linear_site}) {
            assertEquals(DOING, opens(d, d.findViewById(id)));
        }
        OnLineRenDaActivity o = start(OnLineRenDaActivity.class);
        assertEquals(DOING, opens(o, o.findViewById(R.id.write_message)));
        assertTrue(shows(start(DoingActivity.class), "功能开发中"));
        assertTrue(shows(start(SyntheticActivity.class), "综合业务"));
        assertTrue(shows(start(MettingRespnseActiviyt.class), "会议回执"));
    }

    private static boolean shows(Activity a, String words) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Binds the holder of row {@code from} to item {@code to}, as recycling does. */
    private static View rebind(Class<? extends Activity> screen, int list, int from, int to) {
        RecyclerView rv = list(start(screen), list);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(from);
        rv.getAdapter().onBindViewHolder(holder, to);
        return holder.itemView;
    }

    @Test
    public void reboundRowsTakeTheStateOfTheirNewItem() {
        TextView annex = rebind(EmailActivity.class, R.id.email_recyclerview, 1, 2).findViewById(R.id.email_annex);
        assertNull(annex.getCompoundDrawables()[2]);
        assertEquals(0xFF222222, annex.getCurrentTextColor());
        View notice = rebind(MettingNotificationActivity.class, R.id.metting_recyclerview, 0, 1);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.undo_state).getVisibility());
        ViewGroup tags = rebind(SuggestActivity.class, R.id.recyclerview_suggest, 1, 2).findViewById(R.id.suggest_tags);
        assertEquals(1, tags.getChildCount());
        assertEquals("教育", ((TextView) tags.getChildAt(0)).getText().toString());
    }
}

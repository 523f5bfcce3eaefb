/*
 * Follows the full path from password login to the main screen. The login runs against the
 * backend, and the intent it starts is the one used to build TabBarActivity, so the activity gets
 * the same extras a real login passes. The test then checks the five tab labels and that exactly
 * one fragment is visible and one tab item selected. Finally it checks the Mine tab's user data,
 * the version dialog, how the profile editor's result is handled, and that recreation keeps the
 * tab without duplicating fragments.
 */
package com.gartavio.renda.TabBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavio.renda.Customer.TabItem;
import com.gartavio.renda.Mine.MineInfoActivity;
import com.gartavio.renda.PasswordLoginActivity;
import com.gartavio.renda.R;
import com.gartavio.renda.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabBarActivityTest {

    /**
     * The order matches the fragment tags: tab i is expected under the tag "tabbar_" + i, and
     * assertShown uses the same index for both the tag and the tab view.
     */
    private static final int[] TABS = {R.id.tabbar_message, R.id.tabbar_undo, R.id.tabbar_contacts, R.id.tabbar_work, R.id.tabbar_mine};

    private static void assertShown(TabBarActivity activity, int index) {
        for (int i = 0; i < TABS.length; i++) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("tabbar_" + i);
            // A fragment that was never added counts as not shown, so only the tabs visited so far
            // need to exist.
            assertEquals(i == index, fragment != null && fragment.isVisible());
            assertEquals(i == index, activity.findViewById(TABS[i]).isSelected());
        }
    }

    @Test
    public void loginOpensFiveTabsCheckingVersionAndEditorResultRefreshesMine() throws Exception {
        TestBackend.get();
        Intent intent = new Intent().putExtra(PasswordLoginActivity.INTENT_PHONE_NUMBER, "13800000011");
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // Login finishes only after the backend answers, so the main looper is idled until then.
        TestBackend.await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TabBarActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<TabBarActivity> controller = Robolectric.buildActivity(TabBarActivity.class, next).setup();
        TabBarActivity activity = controller.get();
        String[] labels = {"消息", "待办", "通讯录", "工作", "我的"};
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(labels[i], ((TabItem) activity.findViewById(TABS[i])).getTabTextView().getText().toString());
        }
        assertShown(activity, 0);
        MainScreen.tap(activity.findViewById(R.id.tabbar_work));
        assertShown(activity, 3);
        MainScreen.tap(activity.findViewById(R.id.tabbar_mine));
        assertShown(activity, 4);
        TextView name = (TextView) activity.findViewById(R.id.mine_name);
        ImageView image = (ImageView) activity.findViewById(R.id.mine_image);
        assertEquals("赵十一", name.getText().toString());
        assertEquals(R.mipmap.pub_square_palceholder, shadowOf(image.getDrawable()).getCreatedFromResId());

        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_title);
        assertEquals("检测到新版本v1.1", title.getText().toString());

        // the profile editor's answer reaches the activity, which refreshes the Mine tab only on RESULT_OK
        MainScreen.tap(activity.findViewById(R.id.mine_info));
        // The Mine screen opens the editor for a result, so getNextStartedActivityForResult
        // returns the intent, and receiveResult answers with that same intent below.
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MineInfoActivity.class.getName(), editor.getComponent().getClassName());
        // The new user is stored before either result arrives. A refresh on RESULT_CANCELED would
        // therefore show the new name, and the unchanged name after it proves no refresh took
        // place.
        MainScreen.storeUser("11", "赵新名", "http://127.0.0.1:1/card.png");
        shadowOf(activity).receiveResult(editor, Activity.RESULT_CANCELED, null);
        assertEquals("赵十一", name.getText().toString());
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, null);
        assertEquals("赵新名", name.getText().toString());
        // The card address points at loopback port 1, so the image may end up empty; either way it
        // must no longer be the placeholder.
        assertTrue(image.getDrawable() == null || shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.pub_square_palceholder);

        // re-created (e.g. rotated): the same tab, no second copy of a fragment
        int dialogs = ShadowDialog.getShownDialogs().size();
        controller.recreate();
        TestBackend.await(() -> ShadowDialog.getShownDialogs().size() > dialogs);
        assertShown(controller.get(), 4);
        // Three fragments match tabs 0, 3 and 4, the ones visited before recreation; a higher
        // count would mean restored fragments were added a second time.
        assertEquals(3, controller.get().getSupportFragmentManager().getFragments().size());
    }
}

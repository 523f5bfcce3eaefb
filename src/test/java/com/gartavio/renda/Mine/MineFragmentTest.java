/*
 * Drives the mine tab of the tab bar screen. It covers the profile texts, the studio panel toggle,
 * the entries that open other screens, the access checks that follow the user type, and the logout
 * dialog. Users are swapped with MainScreen.storeUser between taps on the same activity, so each
 * entry must read the stored profile at tap time, not when the tab was built. The logout test
 * first seeds a chat login, preference values and all three contact tables. That shows cancelling
 * keeps them and confirming clears them.
 */
package com.gartavio.renda.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gartavio.renda.Application.BaseApplication;
import com.gartavio.renda.Contact.ContactActivity;
import com.gartavio.renda.Contact.ContactModel;
import com.gartavio.renda.Contact.InnerContactModel;
import com.gartavio.renda.Contact.WorkStationContactModel;
import com.gartavio.renda.Dao.DaoSession;
import com.gartavio.renda.DoingActivity;
import com.gartavio.renda.Ease.DemoHelper;
import com.gartavio.renda.LoginActivity;
import com.gartavio.renda.R;
import com.gartavio.renda.TabBar.MainScreen;
import com.gartavio.renda.TabBar.TabBarActivity;
import com.hyphenate.chat.EMClient;
import com.valladex.Utils.MKStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Returns null when the tap started nothing, which is how the tests detect a refused entry.
     * getNextStartedActivity removes the intent it returns, so each call sees only what its own
     * tap started.
     */
    private static String opened(TabBarActivity activity, int id) {
        MainScreen.tap(activity.findViewById(id));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void profileShownAndEntriesOpenTheirScreens() throws Exception {
        TabBarActivity activity = MainScreen.openTab("5", R.id.tabbar_mine);
        assertEquals("测试用户", ((TextView) activity.findViewById(R.id.mine_name)).getText().toString());
        assertEquals("人大办公室", ((TextView) activity.findViewById(R.id.mine_companyDuty)).getText().toString());
        assertEquals("主任", ((TextView) activity.findViewById(R.id.mine_duty)).getText().toString());

        View panel = activity.findViewById(R.id.bottom_studio);
        ImageView arrow = (ImageView) activity.findViewById(R.id.image_studio);
        // The panel toggles on each tap: the first tap shows it with the up arrow, and the second
        // hides it again with the down arrow.
        MainScreen.tap(activity.findViewById(R.id.mine_studio));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(R.mipmap.mine_more_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        MainScreen.tap(activity.findViewById(R.id.mine_studio));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(R.mipmap.mine_more, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        assertEquals(QuestionsActivity.class.getName(), opened(activity, R.id.words_textview));
        Robolectric.buildActivity(QuestionsActivity.class).setup();
        for (int id : new int[]{R.id.dynamic_textview, R.id.regime_textview, R.id.mine_briefcase}) {
            assertEquals(DoingActivity.class.getName(), opened(activity, id));
        }
    }

    @Test
    public void calendarContactsAndEditorFollowTheTypeStoredAtTheTap() throws Exception {
        TabBarActivity activity = MainScreen.openTab("5", R.id.tabbar_mine);
        // For the user stored by openTab("5", ...), the calendar is refused with a toast, while
        // contacts and the profile editor open.
        assertNull(opened(activity, R.id.mine_calendar));
        assertEquals("您没有访问权限", ShadowToast.getTextOfLatestToast());
        assertEquals(ContactActivity.class.getName(), opened(activity, R.id.mine_contacts));
        assertEquals(MineInfoActivity.class.getName(), opened(activity, R.id.mine_info));

        MainScreen.storeUser("11", "赵十一", null);
        // Type "11" gets an intent whose component is the system calendar's launch activity, which
        // is outside this app.
        assertEquals("com.android.calendar.LaunchActivity", opened(activity, R.id.mine_calendar));

        MainScreen.storeUser("3", "李三", null);
        // Type "3" may not open the profile editor, and the tap starts nothing.
        assertNull(opened(activity, R.id.mine_info));

        MainScreen.storeUser("1", "张一", null);
        // The toast is reset so the assertion sees a toast from this tap, not the earlier calendar
        // refusal.
        ShadowToast.reset();
        assertNull(opened(activity, R.id.mine_contacts));
        assertEquals("您没有访问权限", ShadowToast.getTextOfLatestToast());

        // After logout no profile is stored: no entry opens, and none crashes.
        MainScreen.storeUser(null, null, null);
        assertNull(opened(activity, R.id.mine_info));
        // With no profile stored, both entries refuse with the same toast, and the toast is reset
        // before each tap.
        for (int id : new int[]{R.id.mine_calendar, R.id.mine_contacts}) {
            ShadowToast.reset();
            assertNull(opened(activity, id));
            assertEquals("您没有访问权限", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void calendarMissingOnTheDeviceIsToldNotCrashed() throws Exception {
        TabBarActivity activity = MainScreen.openTab("11", R.id.tabbar_mine);
        // checkActivities(true) makes startActivity throw for intents that nothing installed
        // resolves. The calendar intent for type "11" takes that path and must end in a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(opened(activity, R.id.mine_calendar));
        assertEquals("未找到日历应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutCancelOnlyClosesConfirmSignsOutAndClearsLocalData() throws Exception {
        TabBarActivity activity = MainScreen.openTab("11", R.id.tabbar_mine);
        // Signs the stored user into the chat client, so the logout path has a current user to
        // sign out.
        DemoHelper.getInstance().loginEaseMob((com.gartavio.renda.Business.UserModel) MKStorage.getObjectValue(activity, "userModel"));
        assertNotNull(EMClient.getInstance().getCurrentUser());
        // Logout must blank these values. The loop at the end expects them read back as empty
        // strings, not as removed keys.
        MKStorage.setStringValue("password", "e10adc");
        MKStorage.setStringValue("innerTime", "1");
        MKStorage.setStringValue("stationTime", "1");
        // One row in each contact table. Confirming logout must empty all three, and cancelling
        // must keep the inner table's row.
        DaoSession dao = BaseApplication.getInstance().daoSession;
        dao.getContactModelDao().insert(new ContactModel(null, "u1", "甲", "1"));
        dao.getInnerContactModelDao().insert(new InnerContactModel(null, "u2", "乙", "2"));
        dao.getWorkStationContactModelDao().insert(new WorkStationContactModel(null, "u3", "丙", "3"));

        MainScreen.tap(activity.findViewById(R.id.mine_settings));
        MaterialDialog alert = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否要退出登录？", ((TextView) alert.findViewById(R.id.content)).getText().toString());
        // The left button cancels: the dialog closes, nothing starts, and the stored user and
        // contacts remain.
        MainScreen.tap(alert.findViewById(R.id.left_textview));
        assertFalse(alert.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(MKStorage.getObjectValue(activity, "userModel"));
        assertEquals(1, dao.getInnerContactModelDao().count());

        MainScreen.tap(activity.findViewById(R.id.mine_settings));
        alert = (MaterialDialog) ShadowDialog.getLatestDialog();
        MainScreen.tap(alert.findViewById(R.id.right_textview));
        assertFalse(alert.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with the OR of both flags checks that each is set, whatever other flags the
        // intent carries.
        assertEquals(newTask, next.getFlags() & newTask);
        assertNull(EMClient.getInstance().getCurrentUser());
        assertNull(MKStorage.getObjectValue(activity, "userModel"));
        // The values are read straight from the mk_storage preferences file, so this check does
        // not go through MKStorage's getters.
        SharedPreferences prefs = activity.getSharedPreferences("mk_storage", 0);
        for (String key : new String[]{"password", "innerTime", "stationTime"}) {
            assertEquals("", prefs.getString(key, null));
        }
        assertEquals(0, dao.getContactModelDao().count() + dao.getInnerContactModelDao().count() + dao.getWorkStationContactModelDao().count());
    }
}

/*
 * Walks login, SMS login, register and password reset through the real activities under
 * Robolectric, talking to TestBackend. Each test starts from a fresh LoginActivity. Screens it
 * launches are built from their recorded intents by start, which keeps their controllers for
 * teardown. Results are read from toasts, the stored preferences and MKStorage, and the chat
 * client's current user. Toast waits go through TestBackend.await so network answers have time to
 * arrive.
 */
package com.gartavio.renda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gartavio.renda.Business.UserModel;
import com.gartavio.renda.TabBar.TabBarActivity;
import com.hyphenate.chat.EMClient;
import com.valladex.Utils.MKStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Login, register and password recovery through the real screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Expected digest for the password 123456 as stored after login; the next constant serves the
     * same role for 654321.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";
    private static final String MD5_654321 = "c33367701511b4f6020ec61ded352059";
    /**
     * Every controller built by start, so destroy can pause, stop and destroy each screen after a
     * test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The login screen opened before each test. choose and sheet launch further screens from it.
     */
    private LoginActivity login;

    @Before
    public void openLogin() {
        TestBackend.get();
        // Logging the chat client out first means getCurrentUser in assertLoggedIn only matches if
        // this test logged in.
        EMClient.getInstance().logout(false, null);
        login = (LoginActivity) start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @After
    public void destroy() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            // The screen class comes from the intent's component name, so any started intent can
            // be turned into a running activity.
            Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start and resume, so the screen's views exist when start
            // returns.
            ActivityController<Activity> c = Robolectric.buildActivity(screen, intent).setup();
            started.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks, waits for the next toast (after any server answer) and checks its text. */
    private static void expectToast(Activity a, int id, String text) throws Exception {
        // The toast count is taken before the click so an older toast cannot satisfy the wait.
        // Only a newer toast, for example one shown after the server answers, can end it.
        int before = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        TestBackend.await(() -> ShadowToast.shownToastCount() > before);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The number typed on LoginActivity, then the SMS or password choice: the screen it opens. */
    private Activity choose(String mobile, int choice) {
        type(login, R.id.login_account_edit, mobile);
        // Tapping login opens a MaterialDialog, and the given view id in its custom view picks SMS
        // or password.
        login.findViewById(R.id.login_button).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(choice).performClick();
        // The activity LoginActivity launched is built and returned, and its controller is kept.
        return start(shadowOf(login).getNextStartedActivity());
    }

    /** A choice of LoginActivity's bottom sheet: the screen it opens. */
    private Activity sheet(int choice) {
        login.findViewById(R.id.other_choose_textview).performClick();
        // Idling lets the bottom sheet's fragment transaction commit so its view can be found by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("otherBottomSheet");
        sheet.getView().findViewById(choice).performClick();
        return start(shadowOf(login).getNextStartedActivity());
    }

    private static void assertLoggedIn(Activity screen, LoginActivity login, String mobile, String digest) throws Exception {
        // Waits for the screen to finish after the server answers. The login screen must be
        // finishing too.
        TestBackend.await(screen::isFinishing);
        assertTrue(login.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TabBarActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal CLEAR_TOP exactly, so any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        // "mk_storage" is the preference file MKStorage writes; the mobile and the digest, not the
        // plain password, must be there.
        SharedPreferences prefs = screen.getSharedPreferences("mk_storage", 0);
        assertEquals(mobile, prefs.getString("mobile", null));
        assertEquals(digest, prefs.getString("password", null));
        // The logged-in user object is saved through MKStorage and must read back with the same
        // mobile.
        assertEquals(mobile, ((UserModel) MKStorage.getObjectValue(screen, "userModel")).getMobile());
        assertEquals(mobile, EMClient.getInstance().getCurrentUser());
    }

    /** The five checks of the register / reset form, in their order. */
    private static void formChecks(Activity form, String mobile) throws Exception {
        // Only four fields exist. On the fifth round no field is left empty, and the different
        // passwords "a" and "b" trigger the mismatch toast.
        int[] ids = {R.id.register_et_phone, R.id.register_et_code, R.id.register_et_psd, R.id.register_et_psd1};
        String[] valid = {mobile, "1", "a", "b"};
        String[] toasts = {"请输入手机号", "请输入验证码", "请输入密码", "请输入确认密码", "两次密码输入不一致"};
        // Round i blanks only field i. Since the earlier fields are filled, each toast proves the
        // form checks its fields in this order.
        for (int i = 0; i < toasts.length; i++) {
            for (int j = 0; j < ids.length; j++) {
                type(form, ids[j], j == i ? "" : valid[j]);
            }
            expectToast(form, R.id.login_button, toasts[i]);
        }
    }

    /** Gets a code on the register / reset form, then submits it with the password. */
    private static void submit(Activity form, String mobile, String password, String done) throws Exception {
        type(form, R.id.register_et_phone, mobile);
        expectToast(form, R.id.register_send_msg, "验证码发送成功");
        // After a code is sent, the send button stops being clickable while its countdown runs.
        assertFalse(form.findViewById(R.id.register_send_msg).isClickable());
        // The code is the last one TestBackend issued for this mobile, so the form is submitted
        // with a valid code.
        type(form, R.id.register_et_code, TestBackend.get().lastCode(mobile));
        type(form, R.id.register_et_psd, password);
        type(form, R.id.register_et_psd1, password);
        expectToast(form, R.id.login_button, done);
        // A successful submit closes the form.
        assertTrue(form.isFinishing());
    }

    private Activity passwordLogin(String mobile, String password, String toast) throws Exception {
        Activity screen = choose(mobile, R.id.textview_password);
        type(screen, R.id.et_password, password);
        // A null toast means the login should succeed: the click is made without waiting, and the
        // caller checks the result.
        if (toast == null) {
            screen.findViewById(R.id.login_button).performClick();
        } else {
            expectToast(screen, R.id.login_button, toast);
        }
        return screen;
    }

    @Test
    public void smsCodeLoginCountsDownRefusesBadCodesAndLogsIn() throws Exception {
        Activity screen = choose("13800000005", R.id.textview_sms);
        // Opening the SMS screen sends a code at once, and this toast reports it.
        TestBackend.await(() -> "验证码已发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
        TextView resend = screen.findViewById(R.id.send_again_textview);
        // After 59 seconds the resend text still counts down and cannot be tapped. One more second
        // ends the 60-second wait and restores "重新发送".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(resend.getText().toString().endsWith(") 秒后可重新发送"));
        assertFalse(resend.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送", resend.getText().toString());
        assertTrue(resend.isClickable());
        expectToast(screen, R.id.send_again_textview, "验证码已发送到您的手机");
        // Resending starts the countdown again, so the button is locked once more.
        assertFalse(resend.isClickable());

        expectToast(screen, R.id.login_button, "请输入验证码");
        String code = TestBackend.get().lastCode("13800000005");
        // The issued code with an extra digit appended is refused.
        type(screen, R.id.et_code, code + "0");
        expectToast(screen, R.id.login_button, "验证码错误");
        type(screen, R.id.et_code, code);
        screen.findViewById(R.id.login_button).performClick();
        // SMS login also stores MD5_123456 as the saved password.
        assertLoggedIn(screen, login, "13800000005", MD5_123456);
    }

    @Test
    public void passwordLoginSendsTheDigestAndLinksToReset() throws Exception {
        // An empty password is refused before any request is made.
        Activity screen = passwordLogin("13800000003", "", "请输入密码");
        type(screen, R.id.et_password, "12345");
        expectToast(screen, R.id.login_button, "密码错误");
        screen.findViewById(R.id.forget_password_textview).performClick();
        // The forgot-password link only launches ForgetPasswdActivity here; the screen stays open
        // for the next login.
        assertEquals(ForgetPasswdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        type(screen, R.id.et_password, "123456");
        screen.findViewById(R.id.login_button).performClick();
        assertLoggedIn(screen, login, "13800000003", MD5_123456);
    }

    @Test
    public void registerFromTheSheetThenTheNewAccountLogsIn() throws Exception {
        Activity form = sheet(R.id.register_textview);
        formChecks(form, "13910000001");
        submit(form, "13910000001", "654321", "注册成功");
        // The new account then logs in by password, and the new digest is what gets stored.
        assertLoggedIn(passwordLogin("13910000001", "654321", null), login, "13910000001", MD5_654321);
    }

    @Test
    public void resetFromTheSheetReplacesThePassword() throws Exception {
        // The reset test first registers its own number with 123456, so the reset has an account
        // to change.
        submit(sheet(R.id.register_textview), "13910000002", "123456", "注册成功");
        Activity form = sheet(R.id.forget_textview);
        type(form, R.id.register_et_phone, "13910000009");
        // Reset refuses to send a code to a number that was never registered.
        expectToast(form, R.id.register_send_msg, "该手机号尚未注册");
        formChecks(form, "13910000002");
        submit(form, "13910000002", "654321", "重置密码成功");
        // After the reset, the old password is refused and only the new one logs in.
        passwordLogin("13910000002", "123456", "密码错误");
        assertLoggedIn(passwordLogin("13910000002", "654321", null), login, "13910000002", MD5_654321);
    }
}

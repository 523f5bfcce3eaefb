/*
 * Checks the login screen's phone number validation and the choice dialog it shows for a valid
 * number. Each test types a number, presses the login button, and reads the latest toast or dialog
 * through Robolectric's shadows. A valid number opens a MaterialDialog whose custom view offers
 * SMS or password login. Each choice must start its own login activity, carrying the number and
 * the not-to-tabbar flag that setUp passes in.
 */
package com.gartavio.renda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gartavio.renda.Customer.LoginChooseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        // The flag is set to false here, and both choice tests expect it to be forwarded as false.
        // Their getBooleanExtra default of true makes a missing extra fail.
        Intent intent = new Intent().putExtra(LoginActivity.INTENT_KEY_NOT_TO_TABBAR, false);
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void login(String phone) {
        ((EditText) activity.findViewById(R.id.login_account_edit)).setText(phone);
        activity.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void phoneNumberIsCheckedBeforeTheChoice() {
        login("");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // A ten-digit number gets a different toast than an empty one. Neither reaches the dialog,
        // so the latest dialog stays null.
        login("1380013800");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private LoginChooseView chooseFor(String phone) {
        login(phone);
        // Without a shown MaterialDialog this line fails on the cast or the null, so a valid
        // number that opens no dialog breaks both choice tests here.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (LoginChooseView) dialog.getCustomView();
    }

    @Test
    public void smsChoiceOpensCodeLoginWithNumberAndFlag() {
        chooseFor("13800138000").findViewById(R.id.textview_sms).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CodeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra(CodeLoginActivity.INTENT_PHONE_NUMBER));
        assertFalse(next.getBooleanExtra(CodeLoginActivity.INTENT_KEY_NOT_TO_TABBAR, true));
    }

    @Test
    public void passwordChoiceOpensPasswordLoginWithNumberAndFlag() {
        chooseFor("13800138000").findViewById(R.id.textview_password).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra(PasswordLoginActivity.INTENT_PHONE_NUMBER));
        assertFalse(next.getBooleanExtra(PasswordLoginActivity.INTENT_KEY_NOT_TO_TABBAR, true));
        // Only the password choice is also required to dismiss the dialog after starting its
        // screen.
        assertFalse(((MaterialDialog) ShadowDialog.getLatestDialog()).isShowing());
    }
}

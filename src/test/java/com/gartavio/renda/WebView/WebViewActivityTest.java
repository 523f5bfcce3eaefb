/*
 * Tests how WebViewActivity loads pages by type, keeps links, picks titles, walks back, closes,
 * and reloads the portal after a login. Every screen is started through start, which keeps its
 * controller so destroy can shut it down after the test; the tests post to the shared default
 * EventBus, so a leftover screen would react to the next test's events. The login test walks from
 * the page's JavaScript bridge through LoginActivity's dialog and PasswordLoginActivity against
 * the backend. It then expects the web page to reload the portal with the account and password
 * segments in its path.
 */
package com.gartavio.renda.WebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gartavio.renda.Business.UserModel;
import com.gartavio.renda.Event.EventObject;
import com.gartavio.renda.LoginActivity;
import com.gartavio.renda.PasswordLoginActivity;
import com.gartavio.renda.R;
import com.gartavio.renda.TestBackend;
import com.valladex.Utils.MKStorage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String PORTAL = "http://portal.example/index.php/web/Index/index";
    /**
     * Controllers are kept in start order; setup left each one resumed, so destroy runs pause,
     * stop and destroy on every one of them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Destroyed after each test, so no screen stays registered on the shared EventBus. */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroy() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private WebViewActivity open(String title, int loadType, String page) {
        return start(WebViewActivity.class, new Intent().putExtra(WebViewActivity.WEB_TITLE, title)
                .putExtra(WebViewActivity.LOAD_TYPE_INTENT_KEY, loadType).putExtra(WebViewActivity.WEB_ACTION_URL, page));
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.webview);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void pageLoginThenOpensThePortalAsTheUser() throws Exception {
        TestBackend.get();
        WebViewActivity page = open(null, WebViewActivity.LOAD_TYPE_URL, PORTAL + ".html");
        ((WebViewActivity.JsInteration) shadowOf(web(page)).getJavascriptInterface("jsobj")).loginFromJs();
        LoginActivity login = start(LoginActivity.class, shadowOf(page).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.login_account_edit)).setText("13800000001");
        login.findViewById(R.id.login_button).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.textview_password).performClick();
        Activity password = start(PasswordLoginActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        password.findViewById(R.id.login_button).performClick();
        // The wait ends when the password screen finishes after the backend answers; by then the
        // web page has already reloaded.
        TestBackend.await(password::isFinishing);
        // The portal address gains a username segment holding the account and a pwd segment
        // holding the value the login produced, both before the .html suffix.
        assertEquals(PORTAL + "/username/13800000001/pwd/e10adc3949ba59abbe56e057f20f883e.html",
                shadowOf(web(page)).getLastLoadedUrl());
        assertTrue(login.isFinishing());
        // On success, the password screen only finishes and starts nothing; the web page and the
        // login screen react on their own.
        assertEquals(null, shadowOf(password).getNextStartedActivity());
    }

    @Test
    public void loginSuccessWithoutAStoredPasswordOpensThePlainPortal() {
        WebViewActivity a = open("门户", WebViewActivity.LOAD_TYPE_URL, "http://portal.example/a.html");
        UserModel user = new UserModel();
        user.setMobile("13800000001");
        // The stored user has a mobile number but no password, which is the case this test covers.
        MKStorage.setObjectValue(a, "userModel", user);
        EventBus.getDefault().post(new EventObject("logout"));
        // After the logout event, the page that was loaded first is still the last one loaded.
        assertEquals("http://portal.example/a.html", shadowOf(web(a)).getLastLoadedUrl());
        EventBus.getDefault().post(new EventObject("loginSuccess"));
        // With no stored password, loginSuccess reloads the portal address with the bare .html
        // suffix and no username or pwd segments.
        assertEquals(PORTAL + ".html", shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void loadsByTypeKeepsLinksInsideAndTakesThePageTitleOnlyWithoutOne() {
        WebViewActivity url = open("人大门户", WebViewActivity.LOAD_TYPE_URL, "http://portal.example/a.html");
        ShadowWebView web = shadowOf(web(url));
        assertEquals("http://portal.example/a.html", web.getLastLoadedUrl());
        // shouldOverrideUrlLoading returns true and loads the link in the same WebView, so links
        // stay inside this screen.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web(url), "http://portal.example/b.html"));
        assertEquals("http://portal.example/b.html", web.getLastLoadedUrl());
        web.getWebChromeClient().onReceivedTitle(web(url), "页面");
        // A title given in the intent takes precedence over the page's own title.
        assertEquals("人大门户", title(url));
        WebViewActivity html = open(null, WebViewActivity.LOAD_TYPE_CONTENT, "<p>通知</p>");
        // LOAD_TYPE_CONTENT passes the extra as HTML data through loadDataWithBaseURL, so no URL
        // has been loaded until a link is followed.
        assertEquals("<p>通知</p>", shadowOf(web(html)).getLastLoadDataWithBaseURL().data);
        assertEquals(null, shadowOf(web(html)).getLastLoadedUrl());
        shadowOf(web(html)).getWebViewClient().shouldOverrideUrlLoading(web(html), "http://portal.example/b.html");
        assertEquals("http://portal.example/b.html", shadowOf(web(html)).getLastLoadedUrl());
        shadowOf(web(html)).getWebChromeClient().onReceivedTitle(web(html), "页面");
        // With no intent title, the title received from the page is shown.
        assertEquals("页面", title(html));
    }

    @Test
    public void backWalksHistoryElseFinishesAndCloseShowsOnceThereIsHistory() {
        WebViewActivity a = open("门户", WebViewActivity.LOAD_TYPE_URL, PORTAL + ".html");
        ShadowWebView web = shadowOf(web(a));
        View close = a.findViewById(R.id.close_back);
        web.getWebChromeClient().onProgressChanged(web(a), 100);
        // At 100% progress with no history, the close button stays hidden.
        assertEquals(View.GONE, close.getVisibility());
        web.setCanGoBack(true);
        web.getWebChromeClient().onProgressChanged(web(a), 100);
        assertEquals(View.VISIBLE, close.getVisibility());
        a.findViewById(R.id.back).performClick();
        // While the WebView has history, both the back view and the back key call goBack, which
        // gives two invocations. A volume key is not handled and adds none.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, web.getGoBackInvocations());
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        web.setCanGoBack(false);
        a.findViewById(R.id.back).performClick();
        // Once there is no history, back finishes the activity instead of going back.
        assertTrue(a.isFinishing());
        WebViewActivity b = open("门户", WebViewActivity.LOAD_TYPE_URL, PORTAL + ".html");
        // Close finishes the activity at once, even on a fresh screen with no history.
        b.findViewById(R.id.close_back).performClick();
        assertTrue(b.isFinishing());
    }
}

/*
 * Tests UpdateVersion's update dialog, both against the local test backend and against release
 * models built by hand. update() with no argument asks the server and then shows a dialog or a
 * toast. update(model) is fed directly by offered, which compares ShadowDialog's latest dialog
 * before and after the call to tell whether a dialog appeared. Tapping an upgrade button downloads
 * the apk, and the outcome is read from the label in notification 1234's custom view. The
 * installed version name is set on the shadow package info, so each test can choose what counts as
 * installed.
 */
package com.gartavio.renda.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gartavio.renda.Business.BusinessUrl;
import com.gartavio.renda.R;
import com.gartavio.renda.TestBackend;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {

    private Activity activity;
    /**
     * This is a field, not a constant, because failedDownloadClosesItsProgressAndSaysSo reassigns
     * it before each offered call to point the download at a failing address.
     */
    private String appUrl = BusinessUrl.BASE_HOST + "download/renda.apk";

    @Before
    public void setUp() {
        // Starts the backend once per JVM before any request, since update() and the data center
        // call reach it over HTTP.
        TestBackend.get();
        // The download's AsyncTask runs at once, so a tapped upgrade button has finished on return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void installed(String versionName) throws Exception {
        // Writes versionName into Robolectric's package info for this app, so later calls to
        // update see that version as the installed one.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = versionName;
    }

    /** The dialog the silent check shows for this release (as UpdateService hands it over), or null. */
    private Dialog offered(String version, String isUpdate, String isForce) {
        UpdateVersionModel model = new UpdateVersionModel();
        model.setVersion(version);
        model.setDesc("修复问题");
        model.setApp_url(appUrl);
        model.setIs_update(isUpdate);
        model.setIs_force_update(isForce);
        // Comparing the latest dialog before and after the call, rather than checking for null,
        // lets offered be called many times in one test. A release that is not offered leaves the
        // earlier dialog as the latest, and offered returns null.
        Dialog before = ShadowDialog.getLatestDialog();
        new UpdateVersion(activity).update(model);
        Dialog after = ShadowDialog.getLatestDialog();
        return after == before ? null : after;
    }

    private String notice() {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's RemoteViews are inflated into a throwaway FrameLayout, so its label
        // can be read as an ordinary TextView.
        View v = shadowOf(nm).getNotification(1234).contentView.apply(activity, new FrameLayout(activity));
        return ((TextView) v.findViewById(R.id.update_logo_label)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void newerReleaseFromServerIsOfferedAndItsDownloadIsChecked() throws Exception {
        new UpdateVersion(activity).update();
        // The server's answer reaches the main looper asynchronously, so the test idles the looper
        // until a dialog appears instead of checking at once.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本v1.1", text(d, R.id.update_title));
        assertEquals("1.修复已知问题;2.优化登录体验", text(d, R.id.update_details));
        assertEquals(View.VISIBLE, d.findViewById(R.id.method_one).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.method_three).getVisibility());
        assertNull(activity.findViewById(R.id.cover));

        // The executor runs AsyncTasks inline, so by the time performClick returns, the dialog has
        // closed and the download and its check have both finished.
        d.findViewById(R.id.method_two).performClick();
        assertFalse(d.isShowing());
        // renda.apk from the stand-in is not a signed build of this app: checked, refused, deleted.
        assertEquals("安装包校验失败", notice());
        // The path joins the renda folder on external storage with the offered version, 1.1, plus
        // the .apk suffix.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "renda/1.1.apk").exists());
    }

    @Test
    public void sameReleaseFromServerIsTheNewest() throws Exception {
        installed("1.1");
        new UpdateVersion(activity).update();
        // When the installed version equals the server's, only the toast appears, so the wait ends
        // on its text and then no dialog may exist.
        TestBackend.await(() -> "已经是最新版了".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(activity.findViewById(R.id.cover));
    }

    @Test
    public void forcedReleaseCanOnlyBeUpgraded() {
        // Both flags are "1", so the release is both offered and forced; only method_three remains
        // as a choice.
        Dialog d = offered("1.1", "1", "1");
        assertEquals("确定升级", ((Button) d.findViewById(R.id.method_three)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.method_one).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.method_two).getVisibility());
        // Back must not dismiss a forced dialog; it stays showing until the upgrade button is
        // tapped.
        d.onBackPressed();
        assertTrue(d.isShowing());
        d.findViewById(R.id.method_three).performClick();
        assertFalse(d.isShowing());
        assertEquals("安装包校验失败", notice());
    }

    @Test
    public void failedDownloadClosesItsProgressAndSaysSo() {
        // Two kinds of failure must give the same message: a path the backend does not serve, and
        // a loopback address at port 1 where the connection fails.
        for (String url : new String[]{BusinessUrl.BASE_HOST + "download/none.apk", "http://127.0.0.1:1/renda.apk"}) {
            appUrl = url;
            offered("1.1", "1", "1").findViewById(R.id.method_three).performClick();
            // After the upgrade tap, the latest dialog is the one the tap opened, and it must
            // already be closed when the download fails.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("连接服务器失败", notice());
        }
    }

    @Test
    public void refusedCheckReachesOnFail() throws Exception {
        String check = BusinessUrl.UPDATE_VERSION;
        // Pointing the version check at the user URL makes the backend refuse the request, and
        // that refusal must reach onFail, not onError. The finally block restores the static URL
        // so later tests in the same JVM see the real one.
        BusinessUrl.UPDATE_VERSION = BusinessUrl.UPDATE_USER;
        String[] outcome = new String[1];
        try {
            UpdateVersionDataCenter.getUpdateVersion(activity, new QWBusinessListener() {
                public void onSuccess(QWBaseObject result) {
                    outcome[0] = "success";
                }

                public void onFail(QWBaseObject result) {
                    outcome[0] = "fail";
                }

                public void onError() {
                    outcome[0] = "error";
                }
            });
            TestBackend.await(() -> outcome[0] != null);
        } finally {
            BusinessUrl.UPDATE_VERSION = check;
        }
        assertEquals("fail", outcome[0]);
    }

    @Test
    public void onlyAFlaggedNumericallyNewerVersionIsOffered() throws Exception {
        // With 1.9 installed, versions compare part by part as numbers. 1.10 is newer because 10 >
        // 9, and 1.9.1 is newer because of its extra non-zero part. 1.9.0 counts as equal to 1.9,
        // and "1" counts as older.
        installed("1.9");
        assertNotNull(offered("1.10", "1", "0"));
        assertNotNull(offered("2", "1", "0"));
        assertNotNull(offered("1.10.0", "1", "0"));
        assertNotNull(offered("1.9.1", "1", "0"));
        assertNull(offered("1.9", "1", "0"));
        assertNull(offered("1.9.0", "1", "0"));
        assertNull(offered("1.8.9", "1", "0"));
        assertNull(offered("1", "1", "0"));
        // An is_update of "0" keeps even a newer version from being offered.
        assertNull(offered("1.10", "0", "0"));
        // An empty version string is never offered.
        assertNull(offered("", "1", "0"));
    }
}

/*
 * Checks for a newer app version, offers it in a dialog, downloads the package and starts the
 * system installer. update() or update(version) compares versions with compareVersionName, sets
 * the static target path NEW_APK_FILE and shows the forced or the optional dialog. The dialog's
 * upgrade button calls download, which runs downloadAPK on an AsyncTask worker. That worker
 * creates the notification with showNotify, refreshes it through updateNotify and finishNotify,
 * which share the notification and length fields, and posts dialog work to the UI thread. The
 * written file must pass isSignedAsInstalledApp before openFile hands it to the installer.
 */
package com.gartavio.renda.Service;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.gartavio.renda.R;
import com.rensavan.utils.L;
import com.rensavan.utils.NumberUtil;
import com.bradalio.Utils.UIUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * app 更新处理类
 */
public class UpdateVersion {
    /**
     * Host activity, which supplies the dialogs, the package manager, the content frame for the
     * loading overlay and the UI thread for dialog work.
     */
    private Activity activity;
    /**
     * Each of the three dialogs is built on first use and then reused, so its title, text and
     * button actions stay those of the first version it was shown with.
     */
    private Dialog forceUpdateDialog;
    private Dialog updateDialog;
    private Dialog newestDialog;
    /**
     * Content frame of the activity, looked up on the first showLoading, and the overlay that
     * showLoading adds to it and hideLoading removes.
     */
    protected FrameLayout root;
    protected View loadingView;

    private NotificationManager notificationMgr;

    /**
     * Spinner shown during the download; showProgressDialog replaces it on each call, and
     * dismissProgressDialog closes the latest one.
     */
    private ProgressDialog progDialog = null;

    /**
     * Content length of the last download response, in bytes, or -1 when the server sends none;
     * read by downloadAPK and updateNotify.
     */
    private long length;

    /**
     * Created by showNotify before any other method uses it; updateNotify, finishNotify and
     * downloadAPK edit its RemoteViews in place.
     */
    private Notification notification;

    /**
     * One fixed id, so each post replaces the same notification instead of adding another.
     */
    private static final int NOTIFY_UPGRADE_ID = 1234;

    /**
     * Download target under external storage at renda/<version>.apk. Both update methods set it
     * before showing a dialog, and downloadAPK writes there. Because it is static, every
     * UpdateVersion instance shares it.
     */
    private static String NEW_APK_FILE;

    /**
     * Handle to the most recent download task; download replaces it on each call.
     */
    private DownloadAPK taskApk;

    protected class DownloadAPK extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            // The URL passed to execute is the only parameter used; progress is reported only
            // through the notification.
            downloadAPK(params[0]);
            return null;
        }
    }

    /**
     * The notification manager is fetched once, here, from the activity.
     */
    public UpdateVersion(Activity activity) {
        this.activity = activity;
        notificationMgr = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Dialog for a required update: back and outside taps cannot cancel it, and its only visible
     * button starts the download and closes the dialog.
     */
    protected void forceUpdateDialog(final UpdateVersionModel version) {
        if (forceUpdateDialog == null) {
            forceUpdateDialog = new Dialog(activity,
                    R.style.dialog_loaing);
            View viewToLoad = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_update, null);
            forceUpdateDialog.setContentView(viewToLoad);
            forceUpdateDialog.setCancelable(false);
            forceUpdateDialog.setCanceledOnTouchOutside(false);

            TextView title = (TextView) viewToLoad.findViewById(R.id.update_title);
            TextView details = (TextView) viewToLoad.findViewById(R.id.update_details);
            title.setText("检测到新版本v" + version.getVersion());

            // The description is trimmed for display; if the raw text contains a semicolon, it is
            // aligned left instead of using the layout's default gravity.
            details.setText(version.getDesc().trim());
            if (version.getDesc().contains(";")) {
                details.setGravity(Gravity.LEFT);
            }

            ((Button) viewToLoad.findViewById(R.id.method_three)).setText("确定升级");
            viewToLoad.findViewById(R.id.method_three).setVisibility(View.VISIBLE);

            viewToLoad.findViewById(R.id.method_three).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            download(version.getApp_url());
                            forceUpdateDialog.dismiss();
                        }
                    });
            // The shared layout has three buttons, and this dialog keeps only the third.
            viewToLoad.findViewById(R.id.method_one).setVisibility(View.GONE);
            viewToLoad.findViewById(R.id.method_two).setVisibility(View.GONE);
        }
        forceUpdateDialog.show();
    }

    /**
     * Dialog for an optional update: it can be cancelled, the first button only closes it, the
     * second starts the download, and the third is hidden.
     */
    protected void updateDialog(final UpdateVersionModel version) {
        if (updateDialog == null) {
            updateDialog = new Dialog(activity, R.style.dialog_loaing);
            View viewToLoad = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
            updateDialog.setContentView(viewToLoad);
            updateDialog.setCancelable(true);
            updateDialog.setCanceledOnTouchOutside(true);

            TextView title = (TextView) viewToLoad.findViewById(R.id.update_title);
            TextView details = (TextView) viewToLoad.findViewById(R.id.update_details);

            title.setText("检测到新版本v" + version.getVersion());

            details.setText(version.getDesc().trim());
            if (version.getDesc().contains(";")) {
                details.setGravity(Gravity.LEFT);
            }
            viewToLoad.findViewById(R.id.method_one).setVisibility(View.VISIBLE);
            viewToLoad.findViewById(R.id.method_two).setVisibility(View.VISIBLE);
            // 取消
            viewToLoad.findViewById(R.id.method_one).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateDialog.dismiss();
                        }
                    });
            // 升级
            viewToLoad.findViewById(R.id.method_two).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // download only queues the AsyncTask and returns, so the dialog closes
                            // at once.
                            download(version.getApp_url());
                            updateDialog.dismiss();
                        }
                    });
            viewToLoad.findViewById(R.id.method_three).setVisibility(View.GONE);
        }
        updateDialog.show();
    }

    /**
     * Notice dialog whose only button closes it; its body is the trimmed description of the given
     * version.
     */
    public void newestDialog(final Version version) {
        if (newestDialog == null) {
            newestDialog = new Dialog(activity, R.style.dialog_loaing);
            View newest = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
            TextView title = (TextView) newest.findViewById(R.id.update_title);
            TextView details = (TextView) newest.findViewById(R.id.update_details);

            title.setText("提示");
            details.setText(version.getDesc().trim());

            if (version.getDesc().contains(";")) {
                details.setGravity(Gravity.LEFT);
            }
            ((Button) newest.findViewById(R.id.method_three)).setText("确定");
            newest.findViewById(R.id.method_three).setVisibility(View.VISIBLE);

            newest.findViewById(R.id.method_three).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            newestDialog.dismiss();
                        }
                    });
            newest.findViewById(R.id.method_one).setVisibility(View.GONE);
            newest.findViewById(R.id.method_two).setVisibility(View.GONE);
            newestDialog.setContentView(newest);
            newestDialog.setCancelable(true);
            newestDialog.setCanceledOnTouchOutside(true);
        }
        newestDialog.show();
    }

    /**
     * Shows the loading overlay without its cover view, asks UpdateService for the latest version,
     * and removes the overlay inside the version callback.
     */
    public void update() {
        try {
            showLoading(false);
            Log.e("version", getVersionName());
            UpdateService.updateVersion(activity, getVersionName(), new UpdateService.VersionListener() {
                @Override
                public void getVersion(UpdateVersionModel version) {
                    // An update is offered only when is_update is "1" and the server version is
                    // higher than the installed one; otherwise a toast says the app is current.
                    // For example, installed 1.2.0 against server 1.3 is decided at the second
                    // segment (3 > 2), so a dialog appears.
                    if (version.getIs_update().equals("1") && compareVersionName(getVersionName(), version.getVersion())) {
                        // Sets the path before any dialog appears, because the upgrade button's
                        // download writes to it.
                        NEW_APK_FILE = Environment.getExternalStorageDirectory() + "/renda/" + version.getVersion() + ".apk";

                        // is_force_update "1" picks the dialog that cannot be dismissed without
                        // upgrading.
                        if (version.getIs_force_update().equals("1")) {
                            forceUpdateDialog(version);
                        } else {
                            updateDialog(version);
                        }
                    } else {
                        UIUtil.toast(activity, "已经是最新版了");
                    }
                    hideLoading();
                }
            });
        } catch (Exception e) {
            // Exceptions raised while starting the request are printed and dropped.
            e.printStackTrace();
        }
    }

    /**
     * Makes the same decision as update(), but for a version already in hand: no overlay, no
     * toast, and a null version or a null is_update does nothing.
     */
    public void update(UpdateVersionModel version) {
        if (version != null) {
            if (version.getIs_update() != null && version.getIs_update().equals("1") && compareVersionName(getVersionName(), version.getVersion())) {
                NEW_APK_FILE = Environment.getExternalStorageDirectory() + "/renda/" + version.getVersion() + ".apk";
                if (version.getIs_force_update().equals("1")) {
                    forceUpdateDialog(version);
                } else {
                    updateDialog(version);
                }
            }
        }
    }

    /**
     * Each call starts a new background download into NEW_APK_FILE, so that path must already be
     * set.
     */
    protected void download(String url) {
        taskApk = new DownloadAPK();
        taskApk.execute(url);
    }

    /**
     * Returns the installed versionName, or null if the lookup throws; compareVersionName treats
     * null as no update.
     */
    public String getVersionName() {
        // 获取packagemanager的实例
        String versionName = null;
        try {
            PackageManager packageManager = activity.getPackageManager();
            // getPackageName()是你当前类的包名，0表示不带额外标志
            PackageInfo packInfo = packageManager.getPackageInfo(
                    activity.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {

        }
        return versionName;
    }

    /**
     * 比较新旧版本
     *
     * @param oldVerName
     * @param newVerName
     * @return
     */
    private boolean compareVersionName(String oldVerName, String newVerName) {
        // res is never changed, so equal versions (1.2 against 1.2) and empty names both give
        // false.
        boolean res = false;
        if (TextUtils.isEmpty(oldVerName) || TextUtils.isEmpty(newVerName)) {
            return res;
        }
        String[] oldNumbers = oldVerName.split("\\.");
        String[] newNumbers = newVerName.split("\\.");
        // Compares dot-separated segments left to right and returns at the first difference. For
        // example, 1.2.9 against 1.3.0 is decided at the second segment. Only segments present in
        // the new name are compared, and a missing old segment counts as 0. So 1.2 against 1.2.1
        // returns true.
        for (int i = 0; i < newNumbers.length; i++) {

            // If converting or comparing a segment throws, that segment is skipped and the next
            // one decides.
            try {
                int newNum = NumberUtil.strToInt(newNumbers[i]);
                int oldNum = i < oldNumbers.length ? NumberUtil.strToInt(oldNumbers[i]) : 0;
                if (newNum > oldNum) {
                    return true;
                } else if (newNum < oldNum) {
                    return false;
                }
            } catch (Exception ex) {
                continue;
            }
        }
        return res;
    }

    /**
     * Show ProgressDialog.
     */
    public void showProgressDialog(String msg) {
        // Builds a new spinner on each call. Back closes it, but outside taps do not. It must run
        // on the UI thread, so downloadAPK posts it with runOnUiThread.
        progDialog = new ProgressDialog(activity);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setCanceledOnTouchOutside(false);
        progDialog.setMessage(msg);
        progDialog.show();
    }

    /**
     * Dismiss ProgressDialog
     */
    public void dismissProgressDialog() {
        // Does nothing if no spinner was ever shown.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * 下载apk文件
     *
     * @param apkUrl
     */
    protected void downloadAPK(String apkUrl) {
        // Runs on the DownloadAPK worker thread. It posts the notification, asks the UI thread for
        // a spinner and streams the response into NEW_APK_FILE. On HTTP 200 it then verifies and
        // opens the file; on other codes or IO errors it only changes the notification text.
        URL url;
        HttpURLConnection conn;
        InputStream input = null;
        FileOutputStream output = null;
        // Must come first, because every later notification call edits the object this creates.
        showNotify();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("正在下载中");
            }
        });
        try {
            // Creates the parent directory when the file is missing; FileOutputStream then creates
            // the file, or truncates one already there.
            File apkFile = new File(NEW_APK_FILE);
            if (!apkFile.exists()) {
                apkFile.getParentFile().mkdirs();
            }
            output = new FileOutputStream(apkFile);
            url = new URL(apkUrl);
            // 打开到此 URL 的连接
            conn = (HttpURLConnection) url.openConnection();

            // 设置是否向httpURLConnection输出，Post 请求必须设置为true
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-type", "application/x-java-serialized-object");
            // 设定传送的method=POST
            conn.setRequestMethod("POST");
            // 设置连接主机超时
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);

            // Any status other than 200 writes nothing into the file; the notification then tells
            // of the failure.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Stored in the field so that updateNotify can scale the bar and label against it.
                length = conn.getContentLength();
                input = conn.getInputStream();
                // Reads in 1024-byte chunks; len is the count actually read, which can be smaller.
                byte[] bufer = new byte[1024];
                int len;
                long tempLen = 0;
                // i is the next whole percentage that triggers a notification update and rises by
                // one per update, so updates follow the percentage rather than every chunk. With
                // length 2048000, the first chunk updates (0 ≥ 0), and the next update waits until
                // tempLen reaches 20480 (1%).
                int i = 0;
                while ((len = input.read(bufer)) != -1) {
                    output.write(bufer, 0, len);
                    tempLen += len;
                    // Percentage of bytes received. For example, 512000 of 2048000 bytes gives 25.
                    // Without a content length it is -1, and the notification is not updated.
                    int progress = length > 0 ? (int) (tempLen * 100 / length) : -1;
                    Log.e("i = progress", tempLen + "");
                    if (progress >= i) {
                        i += 1;
                        L.i(" downloadAPK length" + tempLen
                                + "");
                        updateNotify(tempLen);
                    }
                }
                // Flushed before the check, which reads the package back from disk.
                output.flush();
                finishNotify();
                // A package is opened only when its package name and signature set match the
                // installed app; otherwise the file is deleted and the notification reports the
                // failed check.
                if (isSignedAsInstalledApp(apkFile)) {
                    openFile(apkFile);
                } else {
                    apkFile.delete();
                    notification.contentView.setTextViewText(R.id.update_logo_label, "安装包校验失败");
                }
            } else {
                notification.contentView.setTextViewText(R.id.update_logo_label, "连接服务器失败");
            }
            // The final text only shows once the changed notification is posted again.
            notificationMgr.notify(NOTIFY_UPGRADE_ID, notification);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            notification.contentView.setTextViewText(R.id.update_logo_label, "连接服务器失败");
            notificationMgr.notify(NOTIFY_UPGRADE_ID, notification);
        } finally {
            // The progress dialog goes on every path, success or failure.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 通知栏展示
     */
    protected void showNotify() {
        // Custom RemoteViews layout under the launcher icon; the pending intent wraps an empty
        // Intent.
        notification = new Notification(R.mipmap.ic_launcher, "升级", System.currentTimeMillis());
        notification.contentView = new RemoteViews(activity.getPackageName(),
                R.layout.custom_update);
        notification.contentIntent = PendingIntent.getActivity(activity, 0,
                new Intent(), 0);
        // Posted under NOTIFY_UPGRADE_ID, replacing any earlier upgrade notification.
        notificationMgr.notify(NOTIFY_UPGRADE_ID, notification);
    }

    /**
     * 下载更新
     *
     * @param progress
     */
    protected void updateNotify(long progress) {

        // Needs length > 0, since the label divides by it; downloadAPK calls this only when
        // progress is not -1. Max and progress are each divided by 10. For example, 1024000 of
        // 2048000 sets the bar to 102400 of 204800 and the label to 50%.
        notification.contentView.setProgressBar(R.id.update_progressBar, (int) length / 10,
                (int) progress / 10, false);
        notification.contentView.setTextViewText(R.id.update_logo_label, 100 * progress / length
                + "%");
        notificationMgr.notify(NOTIFY_UPGRADE_ID, notification);
    }

    /**
     * 下载完成
     */
    protected void finishNotify() {

        // Changes only the RemoteViews; downloadAPK posts the notification again with its final
        // text.
        notification.contentView.setViewVisibility(R.id.update_progressBar, View.INVISIBLE);
        notification.contentView.setTextViewText(R.id.update_logo_label, "下载完成");

    }

    /**
     * 检查下载的apk与当前应用的包名和签名是否一致
     *
     * @param f
     * @return
     */
    private boolean isSignedAsInstalledApp(File f) {
        try {
            // Reads the downloaded archive's package info with its signatures; a null result, no
            // signatures or a different package name fails the check.
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(
                    f.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !activity.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            // Compares the two signature arrays as sets, so order and duplicates do not matter;
            // any exception during the lookups also gives false.
            PackageInfo installedInfo = packageManager.getPackageInfo(
                    activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 打开下载完成的apk更新程序
     *
     * @param f
     */
    private void openFile(File f) {
        // From Android 7.0 (API 24) the file is passed as a FileProvider content Uri with a read
        // grant, and its authority string must match a provider the app declares. Older versions
        // pass the file Uri directly.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // setFlags replaces all flags, so this branch carries only the read grant and the
            // other only FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(activity,"com.gartavio.renda.fileProvider",f);
            intent.setDataAndType(contentUri,"application/vnd.android.package-archive");
        }else {
            intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * Adds the loading layout on top of the activity's content frame and inflates it only once.
     * Removing it first stops a second call from adding the same view twice, which addView
     * rejects. isCover shows or hides its cover view.
     */
    public void showLoading(boolean isCover) {

        if (root == null) {
            root = (FrameLayout) activity.getWindow()
                    .getDecorView().findViewById(android.R.id.content);
        }
        if (loadingView == null) {
            loadingView = LayoutInflater.from(activity).inflate(
                    R.layout.loading, null);
        }
        loadingView.findViewById(R.id.cover).setVisibility(
                isCover ? View.VISIBLE : View.GONE);
        root.removeView(loadingView);
        root.addView(loadingView);
    }

    public void hideLoading() {
        // Does nothing before the first showLoading, while root is still null.
        if (root != null) {
            root.removeView(loadingView);
        }
    }
}

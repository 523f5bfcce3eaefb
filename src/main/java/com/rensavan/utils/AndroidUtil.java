/*
 * Collects static helpers that read device and app facts or load a local image; each takes what it
 * needs as arguments and keeps no state.
 */
package com.rensavan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 系统相关工具
 */
public class AndroidUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 当前时间，精确到毫秒，如 20240101120000123
     */
    public static String getCurrentTimeStrByMillSecond() {
        // A new formatter is built for each call, since a shared SimpleDateFormat is not thread
        // safe; it uses the device's default time zone.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
    }

    /**
     * 应用版本名，取不到时为空串
     */
    public static String getApplicationVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null, so both that case and a package lookup failure yield the
            // empty string.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 读取本地图片，文件不存在或无法读取时返回null
     */
    public static Bitmap getLoacalBitmap(String path) {
        // A null path returns null without opening anything. decodeStream also returns null for
        // data it cannot decode, so callers get null for every failure.
        if (path == null) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            // in stays null when the constructor throws, so only an opened stream is closed; a
            // failure on close is ignored and does not change the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

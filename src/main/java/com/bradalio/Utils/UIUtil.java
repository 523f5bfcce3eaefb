/*
 * Wraps the platform toast so callers show a short message in one call.
 */
package com.bradalio.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面提示工具
 */
public class UIUtil {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

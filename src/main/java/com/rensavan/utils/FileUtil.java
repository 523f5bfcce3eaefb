/*
 * Resolves a folder under external storage, creating it and any missing parents first.
 */
package com.rensavan.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 外部存储下的目录（不存在时创建），返回以“/”结尾的路径
     */
    public static String getSavePath(String folder) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing slash lets callers append a file name directly.
        return dir.getAbsolutePath() + "/";
    }
}

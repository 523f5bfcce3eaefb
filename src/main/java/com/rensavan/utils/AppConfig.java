/*
 * Shared project settings: a debug switch and the folder names used for storage.
 */
package com.rensavan.utils;

/**
 * 工程通用参数
 */
public class AppConfig {

    // 是否是调试
    public static final boolean IS_DEBUG = true;

    /**
     * The two cache paths have no slashes, while the other three begin and end with one, so
     * callers join them differently.
     */
    public static final String FILE_CACHE_PATH = "gartavio/file";
    public static final String IMAGE_CACHE_PATH = "gartavio/imageCache";
    public static final String IMAGE_PATH = "/gartavio/image/";

    public static final String DOWNLOAD_PATH = "/gartavio/download/";
    public static final String EXPORT_PATH = "/gartavio/export/";
}

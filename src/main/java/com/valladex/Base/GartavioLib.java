/*
 * Holds the app-wide context and server host. init stores both and then initialises QWImageLoader
 * and QWNetworkEngine with that context; post and postStream use URL_HOST as the prefix for their
 * paths, and uninit clears the context and the singleton.
 */
package com.valladex.Base;

import android.content.Context;

import com.valladex.Network.QWNetworkEngine;

/**
 * Q往链接库
 */

public class GartavioLib {

    public static Context CONTEXT;

    private static GartavioLib mInstance;

    public static String URL_HOST = "";



    public static GartavioLib getInstance() {
        if (mInstance == null) {
            mInstance = new GartavioLib();
        }
        return mInstance;
    }


    public void init(Context context, String host, boolean showDebug) {
        CONTEXT = context;
        URL_HOST = host;

        QWImageLoader.getInstance().init(CONTEXT);
        QWNetworkEngine.getInstance().init(CONTEXT, showDebug);
    }

    public void uninit() {
        CONTEXT = null;
        mInstance = null;

    }


}

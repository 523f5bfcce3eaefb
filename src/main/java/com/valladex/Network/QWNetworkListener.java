/*
 * QWNetworkEngine reports each request's result through one of these methods, on the main thread.
 */
package com.valladex.Network;

import org.json.JSONObject;

/**
 * 网络请求回掉
 */

public interface QWNetworkListener {


    public void onSuccessListener(JSONObject jsonObject);

    public void onErrorListener(String err);

}

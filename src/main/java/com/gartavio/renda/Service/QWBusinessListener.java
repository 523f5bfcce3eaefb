/*
 * Request callback with three outcomes; success and failure receive the reply, and error receives
 * nothing.
 */
package com.gartavio.renda.Service;

/**
 * 业务点回调
 */
public interface QWBusinessListener {

    public void onSuccess(QWBaseObject result);

    public void onFail(QWBaseObject result);

    public void onError();
}

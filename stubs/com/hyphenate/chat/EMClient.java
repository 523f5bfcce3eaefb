// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMClient: the chat sign-in
// service. It talks to no chat server; it keeps the signed-in account in memory for this process
// and answers through the callback.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    /** The SDK's EMError.INVALID_USER_NAME / INVALID_PASSWORD codes. */
    private static final int INVALID_USER_NAME = 101;
    private static final int INVALID_PASSWORD = 102;

    private static EMClient instance;

    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * Signs the account in; an empty name or password is refused with the SDK's error codes.
     */
    public void login(String user, String pwd, EMCallBack callback) {
        if (user == null || user.length() == 0) {
            callback.onError(INVALID_USER_NAME, "用户名不能为空");
            return;
        }
        if (pwd == null || pwd.length() == 0) {
            callback.onError(INVALID_PASSWORD, "密码不能为空");
            return;
        }
        synchronized (this) {
            currentUser = user;
        }
        callback.onSuccess();
    }

    /**
     * Signs the current account out. unbindToken would unbind the push token on the real service;
     * there is no push here.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }
}

/*
 * Keeps one lazily created singleton that logs the app user in and out of the chat client.
 * loginEaseMob picks the account, skips the call when that account is already current, and only
 * logs the result. logout passes every result to the caller's callback and clears the stored name
 * on success.
 */
package com.gartavio.renda.Ease;

import android.text.TextUtils;

import com.gartavio.renda.Business.UserModel;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.rensavan.utils.L;

/**
 * 环信（聊天服务）登录、登出
 */
public class DemoHelper {

    private static DemoHelper instance;

    /** 当前登录用户的显示名 */
    private String currentUserName;

    /**
     * Synchronized so two threads on first use cannot create two instances.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    /**
     * 用户的手机号（没有时用 uuid）和密码登录聊天服务；已用同一账号登录时不再登录。
     */
    public void loginEaseMob(UserModel userModel) {
        if (userModel == null) {
            return;
        }
        // Null and empty mobile both fall back to uuid, which may itself be null.
        final String account = TextUtils.isEmpty(userModel.getMobile()) ? userModel.getUuid() : userModel.getMobile();
        // A null account never matches, so the login is still attempted.
        if (account != null && account.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        EMClient.getInstance().login(account, userModel.getPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // currentUserName is read when the callback fires and may be null.
                L.i("环信登录成功: " + account + " " + currentUserName);
            }

            @Override
            public void onError(int code, String error) {
                L.e("DemoHelper", "环信登录失败: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 登出聊天服务，成功后清掉当前用户名，再回调 callback。
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Cleared only on success; a failed logout keeps the name.
                currentUserName = null;
                // The callback may be null, so every forward checks it.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }
}

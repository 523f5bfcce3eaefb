/*
 * Asks UpdateVersionDataCenter for the latest version and, on success, casts the reply to
 * UpdateVersionResponse and hands its data to a VersionListener.
 */
package com.gartavio.renda.Service;

import android.content.Context;

/**
 * 版本更新 services
 *
 */
public class UpdateService {

    /**
     * 版本更新接口
     * @param context
     * @param clientVersion
     * @param listener
     */
    public static void updateVersion(Context context, String clientVersion, final VersionListener listener){
        UpdateVersionDataCenter.getUpdateVersion(context, new QWBusinessListener() {
            @Override
            public void onSuccess(QWBaseObject result) {
                // With a null listener, success does nothing.
                if(listener!=null){
                    UpdateVersionResponse response = (UpdateVersionResponse)result;
                    listener.getVersion(response.getData());
                }
            }

            // Failure and error are ignored, so in those cases the listener is never called.
            @Override
            public void onFail(QWBaseObject result) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 新版本结果回调
     */
    public interface VersionListener{
        void getVersion(UpdateVersionModel version);
    }
}

/*
 * Asks the backend whether a newer app version exists and reports the answer through a
 * QWBusinessListener. getUpdateVersion posts the platform and the installed version, then the
 * network callback parses the JSON into an UpdateVersionResponse and calls exactly one of
 * onSuccess, onFail or onError.
 */
package com.gartavio.renda.Service;

import android.content.Context;

import com.gartavio.renda.Business.BusinessUrl;
import com.rensavan.utils.AndroidUtil;
import com.valladex.Network.QWNetworkEngine;
import com.valladex.Network.QWNetworkListener;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdateVersionDataCenter {
    public static void getUpdateVersion(final Context context, final QWBusinessListener businessListener) {

        HashMap<String, String> param = new HashMap<>();
        param.put("type", "android");
        param.put("version", AndroidUtil.getApplicationVersion(context));

        // Each branch below ends in a single listener call; a network error, a null body and an
        // unparseable body all become onError, so the caller cannot tell them apart.
        QWNetworkEngine.getInstance().post(BusinessUrl.UPDATE_VERSION, param, new QWNetworkListener() {
            @Override
            public void onSuccessListener(JSONObject jsonObject) {
                if(null != jsonObject){
                    final UpdateVersionResponse updateVersionResponse = UpdateVersionResponse.parseModel(jsonObject.toString(), UpdateVersionResponse.class);
                    if (null != updateVersionResponse) {
                        // A refusal usually comes without data; success needs the data.
                        if(updateVersionResponse.getReturn_code() == BusinessUrl.REQUEST_SUCCESS && null != updateVersionResponse.getData()){
                            businessListener.onSuccess(updateVersionResponse);
                        }else{
                            // A parsed reply with another return code, or with the success code
                            // but no data, is handed to onFail so the caller can still read its
                            // code.
                            businessListener.onFail(updateVersionResponse);
                        }
                    }else{
                        businessListener.onError();
                    }
                }else{
                    businessListener.onError();
                }
            }

            @Override
            public void onErrorListener(String error) {
                businessListener.onError();
            }
        });
    }
}

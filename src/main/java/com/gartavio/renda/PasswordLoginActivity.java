/*
 * Signs a user in with a phone number passed in by the caller and a typed password. onCreate
 * builds the views, wires the two buttons and then reads the intent, so phoneNumber and
 * autoToTabBar are set before a click can reach login. login posts the username and the
 * HexUtil-processed password to BusinessUrl.LOGIN. On success the URL-decoded customer JSON
 * becomes a UserModel, which is stored through MKStorage, posted on EventBus and handed to
 * DemoHelper before the activity finishes. Failures show a decoded message in a toast.
 */
package com.gartavio.renda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartavio.renda.Business.BusinessUrl;
import com.gartavio.renda.Business.UserModel;
import com.gartavio.renda.Business.UserResponse;
import com.gartavio.renda.Ease.DemoHelper;
import com.gartavio.renda.Event.EventObject;
import com.gartavio.renda.TabBar.TabBarActivity;
import com.rensavan.utils.HexUtil;
import com.rensavan.utils.L;
import com.valladex.Network.QWNetworkEngine;
import com.valladex.Network.QWNetworkListener;
import com.valladex.Utils.MKStorage;
import com.bradalio.Base.BaseAppCompatActivity;
import com.bradalio.Utils.UIUtil;
import com.bradalio.View.ClearEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordLoginActivity extends BaseAppCompatActivity{
    /**
     * Extra key for the phone number that is shown on screen and sent as the username.
     */
    public static String INTENT_PHONE_NUMBER = "phoneNumber";
    /**
     * Extra key whose value is read into autoToTabBar. When the extra is absent the value defaults
     * to true, so TabBarActivity is opened after login.
     */
    public static String INTENT_KEY_NOT_TO_TABBAR = "notToTabBar";
    //电话号码
    private String phoneNumber;
    //电话号码描述
    private TextView phoneNumberTextView;
    //密码编辑框
    private ClearEditText passwordEditText;
    //忘记密码
    private TextView passwordTextView;
    //登录按钮
    private TextView loginTextView;
    //登录后是否需要跳转到TabBar
    private boolean autoToTabBar = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        // initView must run first, because initListener attaches listeners to the views it finds
        // and getIntentData writes into phoneNumberTextView.
        initView();
        initListener();
        getIntentData();
    }

    //设置监听
    private void initListener() {
        passwordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PasswordLoginActivity.this, ForgetPasswdActivity.class);
                startActivity(intent);
            }
        });
        loginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    //接收传递过来的电话号码和是否跳转到TabBar
    private void getIntentData() {
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra(INTENT_PHONE_NUMBER);
            phoneNumberTextView.setText(phoneNumber);
            // The stored boolean is used as is. True opens TabBarActivity after login, and false
            // only finishes this screen and returns to whatever started it.
            autoToTabBar = getIntent().getBooleanExtra(INTENT_KEY_NOT_TO_TABBAR,true);
        }
    }

    private void initView() {
        phoneNumberTextView = (TextView) findViewById(R.id.phone_number_textview);
        passwordEditText = (ClearEditText) findViewById(R.id.et_password);
        passwordTextView = (TextView) findViewById(R.id.forget_password_textview);
        loginTextView = (TextView) findViewById(R.id.login_button);
    }

    //登录
    private void login() {
        // An empty field stops here with a toast and sends no request. Input made only of spaces
        // has a length above zero and is sent.
        if (passwordEditText.getText().toString().length() == 0){
            UIUtil.toast(this,"请输入密码");
        } else {
            //开启loading
            showLoading(false);
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("username", phoneNumber);
            // The password is passed through HexUtil.getEncryptedPwd before it goes into the map.
            // The map holds only the username and this processed value.
            paramMap.put("password", HexUtil.getEncryptedPwd(passwordEditText.getText().toString()));
            L.i("login start single");
            // Both callbacks hide the loading indicator first. A null result, or one that
            // UserResponse cannot parse, leaves the screen open with no toast.
            QWNetworkEngine.getInstance().post(BusinessUrl.LOGIN, paramMap, new QWNetworkListener() {
                @Override
                public void onSuccessListener(JSONObject result) {
                    //关闭loading first, so no answer leaves the screen blocked
                    hideLoading();
                    if (result != null) {
                        UserResponse response = UserResponse.parseModel(result.toString(), UserResponse.class);
                        if (response != null) {
                            // Any return_code other than BusinessUrl.REQUEST_SUCCESS goes to the
                            // else branch, which shows the server's return message after
                            // URL-decoding it.
                            if (response.getReturn_code() == BusinessUrl.REQUEST_SUCCESS) {
                                try {
                                    // The customer field is read as a String holding URL-encoded
                                    // JSON. If the field is missing, get throws JSONException,
                                    // which is caught below and leaves the user on this screen.
                                    String jsonObjectString = (String)result.get("customer");
                                    try {
                                        // Decoding turns percent escapes back into JSON before
                                        // UserModel.parseModel reads it. For example,
                                        // %7B%22a%22%3A1%7D becomes {"a":1}.
                                        String decodeStr = URLDecoder.decode(jsonObjectString,"UTF-8");
                                        UserModel userModel = UserModel.parseModel(decodeStr, UserModel.class);
                                        // The password stored here comes from the server's
                                        // UserModel, not from the typed text. Other screens, such
                                        // as TestMessageFragment, read userModel back by the key
                                        // used two lines below.
                                        MKStorage.setStringValue("password",userModel.getPassword());
                                        MKStorage.setStringValue("mobile",phoneNumber);
                                        MKStorage.setObjectValue(PasswordLoginActivity.this,"userModel",userModel);
                                        //使用eventbus传递数据
                                        EventBus.getDefault().post(new EventObject("loginSuccess",userModel));
                                        // Sets the chat user name before loginEaseMob is called
                                        // further down with the same model.
                                        DemoHelper.getInstance().setCurrentUserName(userModel.getCustomerName());
                                        //是否跳转到TabBar
                                        if (autoToTabBar) {
                                            Intent intent = new Intent(PasswordLoginActivity.this,TabBarActivity.class);
                                            // With FLAG_ACTIVITY_CLEAR_TOP, if a TabBarActivity is
                                            // already in the task, the activities above it are
                                            // cleared rather than a second instance being stacked.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                        DemoHelper.getInstance().loginEaseMob(userModel);
                                        // finish runs whether or not TabBarActivity was started,
                                        // so a successful login always removes this screen.
                                        finish();
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }else {
                                hideLoading();
                                try {
                                    UIUtil.toast(PasswordLoginActivity.this,URLDecoder.decode(response.getReturn_Message(),"UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                @Override
                public void onErrorListener(String error) {
                    //关闭loading
                    hideLoading();
                    try {
                        // The error text is URL-decoded before it is shown, the same way the
                        // server's failure message is handled above.
                        UIUtil.toast(PasswordLoginActivity.this,URLDecoder.decode(error,"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

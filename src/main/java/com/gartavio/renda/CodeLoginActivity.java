/*
 * Signs a user in with a phone number and an SMS code. On creation it reads the phone number from
 * the launching intent and at once requests a code through the network engine. A successful
 * request starts a one-minute countdown that keeps the resend label unclickable. The login button
 * posts the number and the typed code. On success the decoded customer record is saved to local
 * storage, posted on the event bus and used to log into the chat helper before the screen closes.
 * The countdown object is the state shared between requests and the lifecycle, and onDestroy
 * cancels it.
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
import com.rensavan.utils.CountDownTimerUtil;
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

/**
 * Both the code request and the login request use the phone number, so both depend on
 * getIntentData having run first.
 */
public class CodeLoginActivity extends BaseAppCompatActivity {

    private TextView phoneNumberTextView;
    private ClearEditText codeEditText;
    private TextView sendAgainTextView;
    private TextView loginTextView;
    /**
     * Set only from the intent extra; both sends and the resend button read it, and an empty value
     * stops a code request.
     */
    private String phoneNumber;
    /**
     * Null until the first code request succeeds; each later success replaces it with a fresh
     * countdown.
     */
    private TimeCountUtil timeCountUtil;
    public static String INTENT_PHONE_NUMBER = "phoneNumber";
    /**
     * The boolean under this key is copied as is into autoToTabBar, so passing true, or nothing at
     * all, opens the tab bar after login, while passing false only closes this screen.
     */
    public static String INTENT_KEY_NOT_TO_TABBAR = "notToTabBar";
    private boolean autoToTabBar = true;// 默认自动跳转

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        // initView must run before getIntentData, which writes the number into the text view and
        // may call sendMessage at once; initListener only needs the views to exist.
        initView();
        initListener();
        getIntentData();
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        sendAgainTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown's ticks make this label unclickable, so a resend is possible only
                // after the countdown ends or is cancelled.
                if (phoneNumber.length() != 0)
                    sendMessage();
            }
        });
        loginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows its own toast for an empty code, and login repeats the same check with a
                // different message.
                if (codeEditText.getText().toString().length() == 0)
                    UIUtil.toast(CodeLoginActivity.this, "请输入验证码");
                else {
                    login();
                }
            }
        });
    }

    /**
     * 获取前个任务传递过来的数据
     */
    private void getIntentData() {
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra(INTENT_PHONE_NUMBER);
            phoneNumberTextView.setText(phoneNumber);
            autoToTabBar = getIntent().getBooleanExtra(INTENT_KEY_NOT_TO_TABBAR, true);
            // Requests a code as soon as the screen opens, so the user does not have to tap resend
            // first.
            if (phoneNumber.length() != 0) {
                sendMessage();
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        phoneNumberTextView = (TextView) findViewById(R.id.textview_phone_number);
        codeEditText = (ClearEditText) findViewById(R.id.et_code);
        sendAgainTextView = (TextView) findViewById(R.id.send_again_textview);
        loginTextView = (TextView) findViewById(R.id.login_button);
    }

    /**
     * 发送验证码
     */
    private void sendMessage() {
        // Callers check the number as well, but this check keeps any new caller from posting an
        // empty mobile parameter.
        if (phoneNumber.length() != 0) {
            showLoading(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phoneNumber);
            // The result arrives through the listener. Only a return code equal to REQUEST_SUCCESS
            // starts the countdown, and any other code shows the server message. A null parse
            // result does nothing beyond hiding the loader.
            QWNetworkEngine.getInstance().post(BusinessUrl.LOGIN_GET_CODE, params, new QWNetworkListener() {
                @Override
                public void onSuccessListener(JSONObject result) {
                    L.i(result.toString());
                    hideLoading();
                    UserResponse userResponse = UserResponse.parseModel(result.toString(), UserResponse.class);
                    if (userResponse != null) {
                        if (userResponse.getReturn_code() == BusinessUrl.REQUEST_SUCCESS) {
                            UIUtil.toast(CodeLoginActivity.this, "验证码已发送到您的手机");
                            // A 60000 ms countdown stepped by 1000 ms; the tick text uses integer
                            // division, so 42800 ms left reads as 42.
                            timeCountUtil = new TimeCountUtil(60000, 1000);
                            timeCountUtil.start();
                        } else {
                            try {
                                // The message is URL-decoded as UTF-8 before display, so a plus
                                // sign becomes a space and %xx sequences become characters.
                                UIUtil.toast(CodeLoginActivity.this, URLDecoder.decode(userResponse.getReturn_Message(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onErrorListener(String errorPush) {
                    hideLoading();
                    try {
                        // Network error text is decoded the same way as server messages before it
                        // is shown.
                        UIUtil.toast(CodeLoginActivity.this, URLDecoder.decode(errorPush, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 登录接口
     */
    private void login() {
        if (codeEditText.getText().toString().length() == 0) {
            UIUtil.toast(this, "请输入短信验证码");
        } else {
            showLoading(false);
            HashMap<String, String> params = new HashMap<>();
            // Only username and loginMsgCode carry values; password is posted as an empty string.
            params.put("username", phoneNumber);
            params.put("loginMsgCode", codeEditText.getText().toString());
            params.put("password", "");
            QWNetworkEngine.getInstance().post(BusinessUrl.LOGIN, params, new QWNetworkListener() {
                @Override
                public void onSuccessListener(JSONObject result) {
                    // Hidden first, so no answer leaves the screen blocked.
                    hideLoading();
                    UserResponse userResponse = UserResponse.parseModel(result.toString(), UserResponse.class);
                    if (userResponse != null) {
                        if (userResponse.getReturn_code() == BusinessUrl.REQUEST_SUCCESS) {
                            String resultString = null;
                            try {
                                // The customer record is read as a string field of the response
                                // and URL-decoded before parsing. If the key is missing, the
                                // JSONException is only printed and the screen stays open with the
                                // loader hidden.
                                resultString = (String) result.get("customer");
                                try {
                                    resultString = URLDecoder.decode(resultString, "UTF-8");
                                    UserModel userModel = UserModel.parseModel(resultString, UserModel.class);
                                    // 保存登录信息
                                    MKStorage.setStringValue("password", userModel.getPassword());
                                    // The stored mobile is the number from the intent, not a field
                                    // of the parsed record.
                                    MKStorage.setStringValue("mobile", phoneNumber);
                                    // The whole parsed model is stored under the userModel key,
                                    // next to the password and mobile keys.
                                    MKStorage.setObjectValue(CodeLoginActivity.this, "userModel", userModel);
                                    // The chat helper gets the name before the loginSuccess event
                                    // is posted and before loginEaseMob runs.
                                    DemoHelper.getInstance().setCurrentUserName(userModel.getCustomerName());
                                    // 登录成功通知
                                    EventBus.getDefault().post(new EventObject("loginSuccess", userModel));
                                    // 跳转到Tabar界面
                                    if (autoToTabBar) {
                                        Intent intent = new Intent(CodeLoginActivity.this, TabBarActivity.class);
                                        // With FLAG_ACTIVITY_CLEAR_TOP, if a TabBarActivity is
                                        // already in the task, the activities above it are closed
                                        // instead of a second tab bar being stacked.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                    // 登录环信
                                    DemoHelper.getInstance().loginEaseMob(userModel);
                                    // The activity closes whether or not the tab bar was
                                    // opened.
                                    finish();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            hideLoading();
                            try {
                                UIUtil.toast(CodeLoginActivity.this, URLDecoder.decode(userResponse.getReturn_Message(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onErrorListener(String errorPush) {
                    hideLoading();
                    try {
                        UIUtil.toast(CodeLoginActivity.this, URLDecoder.decode(errorPush, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen closed before any code was sent. Cancelling also resets
        // the label text and clickability.
        if (timeCountUtil != null) {
            timeCountUtil.onCancel();
        }
    }

    /**
     * Wraps CountDownTimerUtil so that each tick and the finish callback update the resend label,
     * and cancels itself once the activity is finishing.
     */
    class TimeCountUtil {
        private CountDownTimerUtil countdownTimer;

        public void start() {
            countdownTimer.start();
        }

        public TimeCountUtil(long millisInFuture, long countDownInterval) {
            countdownTimer = new CountDownTimerUtil(millisInFuture, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished, int precent) {
                    // Once the activity is finishing, the timer cancels itself instead of touching
                    // the label.
                    if (CodeLoginActivity.this.isFinishing()) {
                        TimeCountUtil.this.onCancel();
                    } else {
                        // Clickability is cleared again on every tick, so the label stays locked
                        // for the whole countdown.
                        sendAgainTextView.setClickable(false);
                        sendAgainTextView.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
                    }

                }

                @Override
                public void onFinish() {
                    if (CodeLoginActivity.this.isFinishing()) {
                        TimeCountUtil.this.onCancel();
                    } else {
                        // When time runs out, the label goes back to its resend text and accepts
                        // taps again.
                        sendAgainTextView.setText("重新发送");
                        sendAgainTextView.setClickable(true);
                    }

                }
            };
        }

        /**
         * Used by onDestroy and by the finishing checks; it leaves the label in the same state as
         * onFinish.
         */
        public void onCancel() {
            countdownTimer.cancel();
            sendAgainTextView.setText("重新发送");
            sendAgainTextView.setClickable(true);
        }
    }
}

/*
 * Drives sign-up by phone number in two network steps. sendMessage posts the number and, on a
 * success code, starts a 60-second TimeCountUtil that locks the send button and shows the seconds
 * left. register checks five fields locally, then posts the number, the hashed password and the
 * code, and closes the screen on success. Each request shows a loading indicator and hides it in
 * both callbacks. Server messages are URL-decoded before they are toasted.
 */
package com.gartavio.renda;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartavio.renda.Business.BusinessUrl;
import com.gartavio.renda.Business.UserResponse;
import com.rensavan.utils.CountDownTimerUtil;
import com.rensavan.utils.HexUtil;
import com.rensavan.utils.L;
import com.valladex.Network.QWNetworkEngine;
import com.valladex.Network.QWNetworkListener;
import com.bradalio.Base.BaseAppCompatActivity;
import com.bradalio.Utils.UIUtil;
import com.bradalio.View.ClearEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Registers a new account by phone number: an SMS code is requested (then a 60 s countdown blocks
 * a repeat request), and the password is posted with the code.
 */
public class RegisterActivity extends BaseAppCompatActivity {

    /**
     * Adapts CountDownTimerUtil to the send-code button. Each tick disables the button and shows
     * the whole seconds left, while finishing or cancelling restores the label and makes it
     * clickable again. Each callback checks isFinishing first, so a timer that outlives the screen
     * cancels itself instead of updating the label.
     */
    class TimeCountUtil {

        private CountDownTimerUtil countdownTimer;

        public TimeCountUtil(long millisInFuture, long countDownInterval) {
            countdownTimer = new CountDownTimerUtil(millisInFuture, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished, int percent) {
                    if (isFinishing()) {
                        TimeCountUtil.this.onCancel();
                    } else {
                        register_send_msg.setClickable(false);
                        // Integer division truncates, so 59,998 ms left shows 59 and 999 ms left
                        // shows 0.
                        register_send_msg.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
                    }
                }

                @Override
                public void onFinish() {
                    if (isFinishing()) {
                        TimeCountUtil.this.onCancel();
                    } else {
                        register_send_msg.setText("获取验证码");
                        register_send_msg.setClickable(true);
                    }
                }
            };
        }

        public void start() {
            countdownTimer.start();
        }

        /**
         * Stops the timer and restores the button at once. It is reached from the timer's own
         * callbacks when the screen is finishing, and from onDestroy.
         */
        public void onCancel() {
            countdownTimer.cancel();
            register_send_msg.setText("获取验证码");
            register_send_msg.setClickable(true);
        }
    }

    private ClearEditText register_et_phone, register_et_code, register_et_psd, register_et_psd1;
    private TextView register_send_msg, login_button, tv_return;
    /**
     * Null until the first code request succeeds; each later success replaces it with a new timer.
     */
    private TimeCountUtil timeCountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose lookups would otherwise return null.
        // initView must run before initListener, which attaches listeners to those views.
        setContentView(R.layout.activity_register);
        initView();
        initListener();
    }

    private void initView() {
        register_et_phone = (ClearEditText) findViewById(R.id.register_et_phone);
        register_et_code = (ClearEditText) findViewById(R.id.register_et_code);
        register_et_psd = (ClearEditText) findViewById(R.id.register_et_psd);
        register_et_psd1 = (ClearEditText) findViewById(R.id.register_et_psd1);
        register_send_msg = (TextView) findViewById(R.id.register_send_msg);
        login_button = (TextView) findViewById(R.id.login_button);
        tv_return = (TextView) findViewById(R.id.tv_return);
    }

    private void initListener() {
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        register_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });

        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
    }

    /**
     * Only emptiness of the phone field is checked before posting, so a single space passes.
     */
    private void sendMessage() {
        if (register_et_phone.getText().toString().length() == 0) {
            UIUtil.toast(this, "请输入手机号");
        } else {
            //注册 获取验证码
            showLoading(false);
            // The showLoading call above is matched by hideLoading in both callbacks, so every
            // outcome clears the indicator.
            HashMap<String, String> request = new HashMap<String, String>();
            request.put("mobile", register_et_phone.getText().toString());
            QWNetworkEngine.getInstance().post(BusinessUrl.LOGIN_GET_CODE, request, new QWNetworkListener() {
                @Override
                public void onSuccessListener(JSONObject result) {
                    L.i(result.toString());
                    hideLoading();
                    // When parseModel returns null, no toast is shown and the countdown does not
                    // start.
                    UserResponse userResponse = UserResponse.parseModel(result.toString(), UserResponse.class);
                    if (userResponse != null) {
                        if (userResponse.getReturn_code() == BusinessUrl.REQUEST_SUCCESS) {
                            UIUtil.toast(RegisterActivity.this, "验证码发送成功");
                            // A 60,000 ms total with a 1,000 ms interval gives one label update
                            // per second. The countdown starts only after a success code, so a
                            // rejected request leaves the button usable.
                            timeCountUtil = new TimeCountUtil(60 * 1000, 1000);
                            timeCountUtil.start();
                        } else {
                            try {
                                // UTF-8 support is required on every Java platform, so this catch
                                // is not reached for the charset. Decoding turns a+b into a b, and
                                // %20 into a space.
                                UIUtil.toast(RegisterActivity.this, URLDecoder.decode(userResponse.getReturn_Message(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onErrorListener(String error) {
                    hideLoading();
                    try {
                        UIUtil.toast(RegisterActivity.this, URLDecoder.decode(error, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast appears. Example:
     * passwords abc and abd pass the four emptiness checks and show the mismatch toast.
     */
    private void register() {
        if (register_et_phone.getText().toString().length() == 0) {
            UIUtil.toast(this, "请输入手机号");
        } else if (register_et_code.getText().toString().length() == 0) {
            UIUtil.toast(this, "请输入验证码");
        } else if (register_et_psd.getText().toString().length() == 0) {
            UIUtil.toast(this, "请输入密码");
        } else if (register_et_psd1.getText().toString().length() == 0) {
            UIUtil.toast(this, "请输入确认密码");
        } else if (!register_et_psd.getText().toString().equals(register_et_psd1.getText().toString())) {
            UIUtil.toast(this, "两次密码输入不一致");
        } else {
            //注册 确定
            showLoading(false);
            HashMap<String, String> request = new HashMap<String, String>();
            request.put("mobile", register_et_phone.getText().toString());
            // Only the MD5 hex digest is sent, never the typed password; the confirmation field
            // serves only the local equality check.
            request.put("password", HexUtil.getEncryptedPwd(register_et_psd.getText().toString()));
            request.put("code", register_et_code.getText().toString());
            QWNetworkEngine.getInstance().post(BusinessUrl.REGISTER, request, new QWNetworkListener() {
                @Override
                public void onSuccessListener(JSONObject result) {
                    hideLoading();
                    L.i(result.toString());
                    UserResponse userResponse = UserResponse.parseModel(result.toString(), UserResponse.class);
                    if (userResponse != null) {
                        if (userResponse.getReturn_code() == BusinessUrl.REQUEST_SUCCESS) {
                            UIUtil.toast(RegisterActivity.this, "注册成功");
                            finish();
                        } else {
                            try {
                                UIUtil.toast(RegisterActivity.this, URLDecoder.decode(userResponse.getReturn_Message(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onErrorListener(String error) {
                    hideLoading();
                    try {
                        UIUtil.toast(RegisterActivity.this, URLDecoder.decode(error, "UTF-8"));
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
        // timeCountUtil is null if no code request ever succeeded; otherwise cancelling stops
        // further ticks from updating the label.
        if (timeCountUtil != null) {
            timeCountUtil.onCancel();
        }
    }
}

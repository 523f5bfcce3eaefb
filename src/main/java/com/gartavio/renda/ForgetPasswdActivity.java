/*
 * Lets a user reset a password by phone number in two steps: request an SMS code, then submit the
 * phone, the code and a new password typed twice. Both requests go through QWNetworkEngine.post.
 * Each response is parsed into a UserResponse and its return code is compared with
 * BusinessUrl.REQUEST_SUCCESS. On failure the URL-decoded server message is shown as a toast. Only
 * a successful code request starts the inner 60-second countdown, which keeps the send button
 * locked. That countdown is the one piece of state shared across callbacks, through the
 * register_send_msg view and the timeCountUtil field, and onDestroy cancels it.
 */
package com.gartavio.renda;

import android.annotation.SuppressLint;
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

public class ForgetPasswdActivity extends BaseAppCompatActivity {

     /**
      * Non-static inner class so its timer callbacks can reach the enclosing activity's
      * register_send_msg view and isFinishing(); every path that ends the countdown restores the
      * button to "获取验证码" and makes it clickable again.
      */
     class TimeCountUtil {

         private CountDownTimerUtil countdownTimer;
         /**
          * @param millisInFuture: 倒计时的时长
          * @param countDownInterval: 回调间隔时间
          */
         public TimeCountUtil(long millisInFuture, long countDownInterval) {

             // The anonymous timer drives the label: each tick shows whole seconds left, e.g.
             // 45300 ms / 1000 = 45 gives "(45) 秒后可重新发送", because integer division drops the
             // remainder; the percent argument is not used.
             countdownTimer = new CountDownTimerUtil(millisInFuture, countDownInterval) {
                 @Override
                 public void onTick(long millisUntilFinished, int percent) {
                     // Once the activity is finishing, the timer is stopped instead of updating
                     // views that are going away.
                     if (isFinishing()) {
                         TimeCountUtil.this.onCancel();
                     } else {
                         // Clickability is set to false on every tick, so the button stays locked
                         // for the whole countdown even if something else re-enables it.
                         register_send_msg.setClickable(false);
                         register_send_msg.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
                     }
                 }
                 @Override
                 public void onFinish() {//计时完毕时触发
                     // Same finishing guard as onTick, so the last callback does not touch views
                     // of a closing screen.
                     if (isFinishing()) {
                         TimeCountUtil.this.onCancel();
                     } else {
                         register_send_msg.setText("获取验证码");
                         register_send_msg.setClickable(true);    //重新获得点击
                     }
                 }
             };
         }

         public void start() {
             countdownTimer.start();
         }
         /**
          * Stops the timer and puts the button back in its idle state; called from the timer's own
          * callbacks and from onDestroy.
          */
         public void onCancel() {
             countdownTimer.cancel();
             register_send_msg.setText("获取验证码");
             register_send_msg.setClickable(true);    //重新获得点击
         }
     }

    private ClearEditText register_et_phone,register_et_code,register_et_psd,register_et_psd1;
    private TextView register_send_msg,login_button,tv_return;
    /**
     * Null until the first successful code request; each later success replaces it with a new
     * instance, and onDestroy cancels whichever one is held.
     */
    private TimeCountUtil timeCountUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passwd);
        // initView must run first, because initListener attaches handlers to the fields that
        // initView fills.
        initView();
        initListener();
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
                forgetPassword();
            }
        });

    }

    private void sendMessage() {
        // Only an empty phone field is rejected here; any non-empty text is sent to the server as
        // typed.
        if (register_et_phone.getText().toString().length() == 0) {
            UIUtil.toast(this,"请输入手机号");
        }else {
            //重置 获取验证码
            showLoading(false);
            // The loading indicator is shown before the request, and both callbacks hide it
            // whatever the outcome.
            HashMap<String, String> request = new HashMap<String, String>();
            request.put("mobile", register_et_phone.getText().toString());
            QWNetworkEngine.getInstance().post(BusinessUrl.FIND_PASSWORD_GET_CODE, request, new QWNetworkListener() {
                @Override
                public void onSuccessListener(JSONObject result) {
                    L.i(result.toString());
                    hideLoading();
                    // If parsing yields null, nothing further happens: no toast and no countdown,
                    // and the loading indicator is already hidden.
                    UserResponse userResponse = UserResponse.parseModel(result.toString(), UserResponse.class);
                    if (userResponse != null) {
                        if (userResponse.getReturn_code() == BusinessUrl.REQUEST_SUCCESS) {
                            // 获取验证码成功，开始倒计时
                            UIUtil.toast(ForgetPasswdActivity.this, "验证码发送成功");
                            // 60 * 1000 = 60000 ms total with 1000 ms ticks, so the label counts
                            // down from about 60 to 0 before the button unlocks.
                            timeCountUtil = new TimeCountUtil(60 * 1000, 1000);
                            timeCountUtil.start();
                        }else {
                            try {
                                // The server's return message arrives URL-encoded and is decoded
                                // as UTF-8 before display; an UnsupportedEncodingException is only
                                // printed, so no toast appears in that case.
                                UIUtil.toast(ForgetPasswdActivity.this,URLDecoder.decode(userResponse.getReturn_Message(),"UTF-8"));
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
                        // Network or transport errors come as a string and are URL-decoded the
                        // same way before being shown.
                        UIUtil.toast(ForgetPasswdActivity.this,URLDecoder.decode(error,"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void forgetPassword() {
        // Checks run top to bottom and only the first failing one is reported; e.g. with phone and
        // code both empty only "请输入手机号" appears.
        if (register_et_phone.getText().toString().length() == 0) {
            UIUtil.toast(this,"请输入手机号");
        }else if (register_et_code.getText().toString().length() == 0){
            UIUtil.toast(this,"请输入验证码");
        }else if (register_et_psd.getText().toString().length() == 0){
            UIUtil.toast(this,"请输入密码");
        }else if (register_et_psd1.getText().toString().length() == 0){
            UIUtil.toast(this,"请输入确认密码");
        }else if(!register_et_psd.getText().toString().equals(register_et_psd1.getText().toString())){
            UIUtil.toast(this,"两次密码输入不一致");
        }else {
            //重置密码 确定
            showLoading(false);
            HashMap<String, String> request = new HashMap<String, String>();
            request.put("mobile", register_et_phone.getText().toString());
            // Phone and code go in as typed, while the password is passed through
            // HexUtil.getEncryptedPwd before it is put in the request.
            request.put("password", HexUtil.getEncryptedPwd(register_et_psd.getText().toString()));
            request.put("code",register_et_code.getText().toString());
            QWNetworkEngine.getInstance().post(BusinessUrl.FIND_PASSWORD, request, new QWNetworkListener() {
                @Override
                public void onSuccessListener(JSONObject result) {
                    hideLoading();
                    L.i(result.toString());
                    UserResponse userResponse = UserResponse.parseModel(result.toString(), UserResponse.class);
                    if (userResponse != null) {
                        if (userResponse.getReturn_code() == BusinessUrl.REQUEST_SUCCESS) {
                            UIUtil.toast(ForgetPasswdActivity.this, "重置密码成功");
                            // On a successful reset the screen closes itself; on any other return
                            // code the user stays here to correct the input.
                            finish();
                        }else {
                            try {
                                UIUtil.toast(ForgetPasswdActivity.this,URLDecoder.decode(userResponse.getReturn_Message(),"UTF-8"));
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
                        // Same decode-and-toast handling as the code request's error path.
                        UIUtil.toast(ForgetPasswdActivity.this,URLDecoder.decode(error,"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The annotation turns off lint's cast check for these lookups, so the casts rely on the
     * layout declaring matching view types.
     */
    @SuppressLint("WrongViewCast")
    private void initView() {
        register_et_phone = (ClearEditText) findViewById(R.id.register_et_phone);
        register_et_code = (ClearEditText) findViewById(R.id.register_et_code);
        register_et_psd = (ClearEditText) findViewById(R.id.register_et_psd);
        register_et_psd1 = (ClearEditText) findViewById(R.id.register_et_psd1);
        register_send_msg = (TextView) findViewById(R.id.register_send_msg);
        login_button = (TextView) findViewById(R.id.login_button);
        tv_return = (TextView) findViewById(R.id.tv_return);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that may still be running, so its callbacks do not fire after the
        // activity is gone.
        if (timeCountUtil != null) {
            timeCountUtil.onCancel();
        }
    }
}

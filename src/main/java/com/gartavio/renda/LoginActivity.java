/*
 * Login entry screen that checks that the phone number has 11 characters, then shows a dialog to
 * choose SMS-code login or password login. The chosen activity receives the phone number and the
 * autoToTabBar flag. A bottom sheet opened from a secondary link leads to registration or password
 * reset. Two segment tabs switch the layout between two modes. The activity is registered on
 * EventBus from onCreate to onDestroy and closes itself when an EventObject with content
 * "loginSuccess" arrives, so it disappears once a login screen it opened reports success.
 */
package com.gartavio.renda;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gartavio.renda.Customer.LoginChooseView;
import com.gartavio.renda.Customer.LoginOtherBottomSheet;
import com.gartavio.renda.Event.EventObject;
import com.bradalio.Base.BaseAppCompatActivity;
import com.bradalio.Utils.DialogUtil;
import com.bradalio.Utils.UIUtil;
import com.bradalio.View.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseAppCompatActivity {
    /**
     * Extra read in getIntentData; the boolean under this key defaults to true when the caller
     * does not set it.
     */
    public static String INTENT_KEY_NOT_TO_TABBAR = "notToTabBar";

    private ClearEditText login_account_edit,login_password_edit;
    private TextView login_interior,login_common;
    private ImageView login_image1;
    private MaterialDialog chooseDialog;
    private LinearLayout login_ll;
    /**
     * Not acted on here; it is only carried from the incoming intent to whichever login activity
     * the choose dialog opens.
     */
    private boolean autoToTabBar = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        // Registration happens in onCreate and is undone in onDestroy, so login-success events are
        // received for the whole life of the screen.
        initEventBus(this);
        initListener();
        getIntentData();
    }

    private void getIntentData() {
        // Without an intent the default of true is kept.
        if (getIntent() != null) {
            autoToTabBar = getIntent().getBooleanExtra(INTENT_KEY_NOT_TO_TABBAR, true);
        }
    }

    private void initView() {
        login_account_edit = (ClearEditText) findViewById(R.id.login_account_edit);
        login_interior = (TextView) findViewById(R.id.login_interior);
        login_common = (TextView) findViewById(R.id.login_common);
        login_image1 = (ImageView) findViewById(R.id.login_image1);
        login_password_edit = (ClearEditText) findViewById(R.id.login_password_edit);
        login_ll = (LinearLayout) findViewById(R.id.login_ll);

        findViewById(R.id.back_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initListener() {

        findViewById(R.id.other_choose_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new sheet is built on each click; its listener captures this final local so it
                // can dismiss the sheet before starting the next activity.
                final LoginOtherBottomSheet loginOtherBottomSheet = new LoginOtherBottomSheet();
                loginOtherBottomSheet.setLoginOtherBottomSheetListener(new LoginOtherBottomSheet.LoginOtherBottomSheetListener() {
                    @Override
                    public void loginOtherBottomSheetRegisterListener() {
                        if (loginOtherBottomSheet != null) {
                            loginOtherBottomSheet.dismiss();
                        }
                        //注册
                        Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void loginOtherBottomSheetForgotListener() {
                        if (loginOtherBottomSheet != null) {
                            loginOtherBottomSheet.dismiss();
                        }
                        //找回密码
                        Intent intent = new Intent(LoginActivity.this,ForgetPasswdActivity.class);
                        startActivity(intent);
                    }
                });
                loginOtherBottomSheet.show(getSupportFragmentManager(),"otherBottomSheet");

            }
        });
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length is checked, not whether the text is digits: empty gives
                // "请输入手机号码", e.g. a 10-character entry gives "请输入正确的手机号码", and exactly 11
                // characters open the choose dialog.
                if (login_account_edit.getText().toString().length() == 0) {
                    UIUtil.toast(LoginActivity.this,"请输入手机号码");
                } else if (login_account_edit.getText().toString().length() != 11 ) {
                    UIUtil.toast(LoginActivity.this,"请输入正确的手机号码");
                }else {
                    showChooseDialog();
                }
            }
        });
        login_interior.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                // The interior tab takes the selected background, clears the other tab's, hides
                // login_ll and shows the user icon; the common tab below does the exact reverse.
                login_interior.setBackground(getResources().getDrawable(R.mipmap.login_segment_selected));
                login_common.setBackground(null);
                login_ll.setVisibility(View.GONE);
                login_image1.setImageDrawable(getResources().getDrawable(R.mipmap.user_icon));
            }
        });
        login_common.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                login_common.setBackground(getResources().getDrawable(R.mipmap.login_segment_selected));
                login_interior.setBackground(null);
                login_ll.setVisibility(View.VISIBLE);
                login_image1.setImageDrawable(getResources().getDrawable(R.mipmap.passwd_icon));
            }
        });
    }

    /**
     * Wraps a LoginChooseView in a dialog; each option starts its login activity with the phone
     * number and autoToTabBar, then dismisses the dialog.
     */
    private void showChooseDialog() {
        LoginChooseView loginChooseView = new LoginChooseView(this);
        loginChooseView.setLoginChooseListener(new LoginChooseView.LoginChooseListener() {
            @Override
            public void loginChooseSmsClickListener() {
                //短信验证码
                Intent intent = new Intent(LoginActivity.this,CodeLoginActivity.class);
                intent.putExtra(CodeLoginActivity.INTENT_PHONE_NUMBER, login_account_edit.getText().toString());
                intent.putExtra(CodeLoginActivity.INTENT_KEY_NOT_TO_TABBAR, autoToTabBar);
                startActivity(intent);
                // chooseDialog is assigned before show(), so it is already set by the time the
                // user can pick an option.
                chooseDialog.dismiss();
            }

            @Override
            public void loginChoosePasswordListener() {
                //密码登录
                Intent intent = new Intent(LoginActivity.this,PasswordLoginActivity.class);
                intent.putExtra(PasswordLoginActivity.INTENT_PHONE_NUMBER, login_account_edit.getText().toString());
                intent.putExtra(PasswordLoginActivity.INTENT_KEY_NOT_TO_TABBAR, autoToTabBar);
                startActivity(intent);
                chooseDialog.dismiss();
            }
        });
        chooseDialog = DialogUtil.showDialogWithAlertView(this,loginChooseView);
        chooseDialog.show();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventObject eventObject) {
        // Only the exact content "loginSuccess" closes this screen; other events are ignored.
        if (eventObject.getEventContent().equals("loginSuccess")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so events are no longer delivered to a destroyed activity.
        destroyEventBus(this);
    }
}

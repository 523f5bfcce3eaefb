/*
 * A compound layout that inflates the login-choice layout into itself and forwards taps on its two
 * text views to a listener: one callback for the SMS option and one for the password option. Every
 * constructor follows the same order: inflate, then look up the views, then attach the click
 * handlers. The handlers need the views, and the lookups need the inflated children. The listener
 * can be set or swapped at any time, because each click reads the field when it happens.
 */
package com.gartavio.renda.Customer;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavio.renda.R;

public class LoginChooseView extends LinearLayout {


    private TextView smsTextView;
    private TextView passwordTextView;

    /**
     * Null by default; any click made while it is null is ignored.
     */
    private LoginChooseListener loginChooseListener;

    public LoginChooseListener getLoginChooseListener() {
        return loginChooseListener;
    }

    public void setLoginChooseListener(LoginChooseListener loginChooseListener) {
        this.loginChooseListener = loginChooseListener;
    }



    public LoginChooseView(Context context) {
        this(context,null);
    }

    public LoginChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaching to this view (third argument true) makes the layout's children direct children
        // of this LinearLayout. That is what lets initView find them with this view's own
        // findViewById.
        layoutInflater.inflate(R.layout.view_login_choose,this,true);

        initView();
        initListener();

    }

    private void initListener() {
        smsTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginChooseListener != null){
                    loginChooseListener.loginChooseSmsClickListener();
                }
            }
        });

        passwordTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginChooseListener != null){
                    loginChooseListener.loginChoosePasswordListener();
                }
            }
        });
    }

    private void initView() {
        smsTextView = (TextView) findViewById(R.id.textview_sms);
        passwordTextView = (TextView) findViewById(R.id.textview_password);
    }

    /**
     * Repeats the steps of the two-argument constructor instead of delegating to it, so a change
     * to setup must be made in all three inflating constructors.
     */
    public LoginChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_login_choose,this,true);
        initView();
        initListener();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoginChooseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_login_choose,this,true);
        initView();
        initListener();
    }

    /**
     * Implemented by the host screen: loginChooseSmsClickListener fires for the SMS text view and
     * loginChoosePasswordListener for the password one.
     */
    public interface LoginChooseListener{
        public void loginChooseSmsClickListener();
        public void loginChoosePasswordListener();
    }
}

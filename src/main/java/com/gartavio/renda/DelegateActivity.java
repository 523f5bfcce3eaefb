/*
 * Registers eight layout areas on one shared click handler, and that handler opens DoingActivity
 * whichever area was tapped.
 */
package com.gartavio.renda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradalio.Base.BaseAppCompatActivity;

/**
 * 委托页面
 */
public class DelegateActivity extends BaseAppCompatActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegate);

        initView();
    }

    private void initView() {

        findViewById(R.id.linear_delegate).setOnClickListener(this);
        findViewById(R.id.linear_analyse).setOnClickListener(this);
        findViewById(R.id.linear_public_delegate).setOnClickListener(this);
        findViewById(R.id.linear_resume_total).setOnClickListener(this);
        findViewById(R.id.linear_report).setOnClickListener(this);
        findViewById(R.id.linear_delegate_wall).setOnClickListener(this);
        findViewById(R.id.linear_qunzong).setOnClickListener(this);
        findViewById(R.id.linear_site).setOnClickListener(this);

    }

    /**
     * The clicked view is never inspected, so every area leads to the same screen; a new entry
     * needs only another setOnClickListener(this) call in initView.
     */
    @Override
    public void onClick(View v) {

        Intent intent = new Intent(this,DoingActivity.class);
        startActivity(intent);

    }
}

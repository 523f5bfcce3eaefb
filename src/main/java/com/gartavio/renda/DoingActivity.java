/*
 * Shows the activity_doing layout with no logic; DelegateActivity and EmailActivity open it from
 * their click handlers.
 */
package com.gartavio.renda;

import android.os.Bundle;

import com.bradalio.Base.BaseAppCompatActivity;

public class DoingActivity extends BaseAppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doing);
    }
}

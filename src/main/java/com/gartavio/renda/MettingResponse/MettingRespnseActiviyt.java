/*
 * Opens a screen whose whole content comes from one layout; there are no listeners, data loading
 * or results beyond what the base activity provides.
 */
package com.gartavio.renda.MettingResponse;

import android.os.Bundle;

import com.gartavio.renda.R;
import com.bradalio.Base.BaseAppCompatActivity;

/**
 * 会议回执：只显示 activity_metting_response 布局
 */
public class MettingRespnseActiviyt extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metting_response);
    }
}

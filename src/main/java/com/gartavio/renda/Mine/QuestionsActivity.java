/*
 * Opens a screen built from one layout; it has no listeners, data or results beyond what the base
 * activity provides.
 */
package com.gartavio.renda.Mine;

import android.os.Bundle;

import com.gartavio.renda.R;
import com.bradalio.Base.BaseAppCompatActivity;

/**
 * 群众留言：只显示 activity_questions 布局
 */
public class QuestionsActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
    }
}

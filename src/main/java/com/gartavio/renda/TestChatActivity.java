/*
 * Shows a chat screen from activity_test_chat whose title bar's left action opens
 * TestMessageNextActivity.
 */
package com.gartavio.renda;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bradalio.Base.BaseAppCompatActivity;
import com.bradalio.View.TitleBar;

public class TestChatActivity extends BaseAppCompatActivity {

    private ImageView chat_imageview;
    private TitleBar chat_titlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_chat);
        initView();
    }

    private void initView() {
        chat_imageview = (ImageView) findViewById(R.id.chat_imageview);
        chat_titlebar = (TitleBar) findViewById(R.id.chat_titlebar);
        // The left action starts a new activity instead of finishing this one, so this screen
        // stays on the back stack underneath it.
        chat_titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                //跳转一次
                Intent intent = new Intent(TestChatActivity.this,TestMessageNextActivity.class);
                startActivity(intent);
            }
        });
    }
}

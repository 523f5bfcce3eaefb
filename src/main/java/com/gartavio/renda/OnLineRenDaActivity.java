/*
 * Screen that inflates the online layout and wires one control, write_message, which opens
 * DoingActivity; no other view in the layout gets a listener here.
 */
package com.gartavio.renda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradalio.Base.BaseAppCompatActivity;

public class OnLineRenDaActivity extends BaseAppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_renda);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.write_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new DoingActivity on top of this screen.
                Intent intent = new Intent(OnLineRenDaActivity.this,DoingActivity.class);
                startActivity(intent);
            }
        });
    }
}

/*
 * Shows a screen of six message rows and five activity entries and routes taps: each message row
 * opens QuestionsActivity, each activity entry opens DoingActivity, and the top view closes the
 * screen. onCreate sets the layout, then initView looks up the rows and attaches the listeners. No
 * intent carries extras, so the opened screen cannot tell which row was tapped.
 */
package com.gartavio.renda.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.gartavio.renda.DoingActivity;
import com.gartavio.renda.R;
import com.bradalio.Base.BaseAppCompatActivity;

/**
 * Holds no state beyond the row views; every listener is wired once in initView and lives as long
 * as the activity.
 */
public class MassesActivity extends BaseAppCompatActivity {
    /**
     * References to the six message rows; each is used only to attach its click listener in
     * initView.
     */
    private LinearLayout message1;
    private LinearLayout message2;
    private LinearLayout message3;
    private LinearLayout message4;
    private LinearLayout message5;
    private LinearLayout message6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById returns null until it is,
        // and the first setOnClickListener call would then throw.
        setContentView(R.layout.activity_masses);
        initView();
    }

    /**
     * Assumes the layout has all six message ids on LinearLayout views; a missing id gives null
     * and a different view type gives a ClassCastException.
     */
    private void initView() {
        message1 = (LinearLayout) findViewById(R.id.message1);
        message2 = (LinearLayout) findViewById(R.id.message2);
        message3 = (LinearLayout) findViewById(R.id.message3);
        message4 = (LinearLayout) findViewById(R.id.message4);
        message5 = (LinearLayout) findViewById(R.id.message5);
        message6 = (LinearLayout) findViewById(R.id.message6);

        // The top view is looked up without a field, and a tap finishes the activity, returning to
        // whatever screen started it.
        findViewById(R.id.topview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MassesActivity.this.finish();
            }
        });
        // A message row tap starts QuestionsActivity with a bare intent; the same listener body is
        // repeated for rows two to six.
        message1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MassesActivity.this, QuestionsActivity.class);
                startActivity(intent);
            }
        });
        message2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MassesActivity.this, QuestionsActivity.class);
                startActivity(intent);
            }
        });
        message3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MassesActivity.this, QuestionsActivity.class);
                startActivity(intent);
            }
        });
        message4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MassesActivity.this, QuestionsActivity.class);
                startActivity(intent);
            }
        });
        message5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MassesActivity.this, QuestionsActivity.class);
                startActivity(intent);
            }
        });
        message6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MassesActivity.this, QuestionsActivity.class);
                startActivity(intent);
            }
        });

        // The five activity entries are found by id without fields, and each starts DoingActivity,
        // again with no extras.
        findViewById(R.id.activity_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MassesActivity.this, DoingActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.activity_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MassesActivity.this, DoingActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.activity_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MassesActivity.this, DoingActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.activity_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MassesActivity.this, DoingActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.activity_five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MassesActivity.this, DoingActivity.class);
                startActivity(intent);
            }
        });
    }
}

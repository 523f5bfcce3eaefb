/*
 * A screen that shows a single full-size image chosen by the saved user's customer type and opens
 * the tab-bar screen when tapped. The user is read from storage under the "userModel" key. A type
 * of "1" selects one picture; any other type, or no saved user, selects the other.
 */
package com.gartavio.renda;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.gartavio.renda.Business.UserModel;
import com.gartavio.renda.TabBar.TabBarActivity;
import com.valladex.Utils.MKStorage;
import com.bradalio.Base.BaseAppCompatActivity;

public class TestMessageNextActivity extends BaseAppCompatActivity {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_message);

        // The stored object is cast to UserModel, so whatever is saved under this key must be of
        // that type.
        UserModel userModel = (UserModel) MKStorage.getObjectValue(TestMessageNextActivity.this, "userModel");
        if(userModel != null && userModel.getCustomerType().equals("1")){
            findViewById(R.id.message_bg_imageview).setBackground(getResources().getDrawable(R.mipmap.top_message_rendadaibiao));
        }
        else {
            findViewById(R.id.message_bg_imageview).setBackground(getResources().getDrawable(R.mipmap.message_test_inside));
        }

        findViewById(R.id.message_bg_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the tab-bar activity on top of this one. This screen is not finished, so
                // going back returns here.
                Intent intent = new Intent(TestMessageNextActivity.this,TabBarActivity.class);
                startActivity(intent);
            }
        });
    }
}

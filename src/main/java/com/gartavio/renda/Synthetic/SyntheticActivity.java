/*
 * Screen that only inflates activity_synthetic on top of the base activity's setup and holds no
 * logic of its own.
 */
package com.gartavio.renda.Synthetic;

import android.os.Bundle;

import com.gartavio.renda.R;
import com.bradalio.Base.BaseAppCompatActivity;

public class SyntheticActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_synthetic);
    }
}

/*
 * Base class for fragments: once the host activity exists, it gives that activity's status bar the
 * solid pub_color colour through StatusBarUtil.
 */
package com.bradalio.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.bradalio.R;

/**
 * fragment基类
 */

public abstract class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtil.setColorNoTranslucent(getActivity(),getResources().getColor(R.color.pub_color));
    }
}

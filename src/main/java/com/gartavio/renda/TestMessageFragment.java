/*
 * Shows a message screen whose background image depends on the stored user's customerType, and
 * whose system entry opens TestChatActivity. The layout is inflated in onCreateView, and the views
 * are wired once onActivityCreated runs.
 */
package com.gartavio.renda;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavio.renda.Business.UserModel;
import com.valladex.Utils.MKStorage;
import com.bradalio.Base.BaseFragment;

public class TestMessageFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragement_test_message,container,false);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * View.setBackground needs API 16, which this annotation marks.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        // Reads the UserModel that PasswordLoginActivity stores under "userModel" after login.
        // When none is stored, the else branch's image is used.
        UserModel userModel = (UserModel) MKStorage.getObjectValue(getActivity(),"userModel");
        // Only customerType "1" picks the top_message_rendadaibiao image. Any other code, such as
        // "11", picks message_test_inside.
        if (userModel != null && userModel.getCustomerType().equals("1")) {
            getActivity().findViewById(R.id.message_bg_imageview).setBackground(getActivity().getResources().getDrawable(R.mipmap.top_message_rendadaibiao));
        } else {
            getActivity().findViewById(R.id.message_bg_imageview).setBackground(getActivity().getResources().getDrawable(R.mipmap.message_test_inside));
        }
        //设置点击以后方式
        getActivity().findViewById(R.id.message_sysytem_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到聊天界面
                Intent intent = new Intent(getActivity(),TestChatActivity.class);
                startActivity(intent);
            }
        });
    }
}

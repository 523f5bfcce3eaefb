/*
 * A fragment that shows a work page whose background image depends on the saved user's customer
 * type. Its title-bar right button toggles a drop-down image on and off. onCreateView only
 * inflates the layout; every lookup happens in onActivityCreated and searches through the host
 * activity, so the views must be reachable from the activity's hierarchy by then. The drop-down
 * image reference is captured once and shared with the click handler.
 */
package com.gartavio.renda;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartavio.renda.Business.UserModel;
import com.valladex.Utils.MKStorage;
import com.bradalio.Base.BaseFragment;
import com.bradalio.View.TitleBar;

public class TestWorkFragment extends BaseFragment {

    private TitleBar work_titlebar;
    private ImageView xialaimageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_work,container,false);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView has returned the layout, so the activity-wide lookups in
        // initView can reach this fragment's views.
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        xialaimageView = (ImageView) getActivity().findViewById(R.id.xiala_imageview);

        UserModel userModel = (UserModel) MKStorage.getObjectValue(this.getActivity(), "userModel");
        // With no saved user, this falls back to the same picture as a non-"1" type, so only type
        // "1" gets the distinct background.
        if(userModel!=null){
            if(userModel.getCustomerType().equals("1")){
                getActivity().findViewById(R.id.bg_imageView).setBackground(getActivity().getResources().getDrawable(R.mipmap.work_rendadaibiao));
            }
            else {
                getActivity().findViewById(R.id.bg_imageView).setBackground(getActivity().getResources().getDrawable(R.mipmap.work_circle_bg));
            }
        }
        else{
            getActivity().findViewById(R.id.bg_imageView).setBackground(getActivity().getResources().getDrawable(R.mipmap.work_circle_bg));
        }

        work_titlebar = (TitleBar) getActivity().findViewById(R.id.work_titlebar);

        work_titlebar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // GONE becomes VISIBLE, while VISIBLE or INVISIBLE becomes GONE, so each tap flips
                // the image between shown and hidden.
                if(xialaimageView.getVisibility() == View.GONE){
                    xialaimageView.setVisibility(View.VISIBLE);
                }
                else{
                    xialaimageView.setVisibility(View.GONE);
                }
            }
        });
    }
}

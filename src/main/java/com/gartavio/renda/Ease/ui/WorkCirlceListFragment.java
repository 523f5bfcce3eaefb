/*
 * Builds a fixed empty-state screen: the shared no-data layout goes into a new FrameLayout, and
 * its text view gets an icon above the text and a fixed message.
 */
package com.gartavio.renda.Ease.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradalio.Base.BaseFragment;

/**
 * 工作圈列表：还没有动态，只显示空列表提示
 */
public class WorkCirlceListFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        // Passing true attaches to root, so the text view is then looked up from root.
        inflater.inflate(com.bradalio.R.layout.view_no_data, root, true);
        TextView noDataTextView = (TextView) root.findViewById(com.bradalio.R.id.no_data_textview);
        // Id 0 leaves the left, right and bottom slots empty.
        noDataTextView.setCompoundDrawablesWithIntrinsicBounds(0, com.bradalio.R.drawable.no_message, 0, 0);
        noDataTextView.setText("暂无工作圈动态");
        return root;
    }
}

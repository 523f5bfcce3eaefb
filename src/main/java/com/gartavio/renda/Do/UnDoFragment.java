/*
 * Fragment that shows the to-do list. onCreateView inflates fragment_do. onActivityCreated then
 * sets up the RecyclerView and adapter, and afterwards loads three fixed entries into the adapter.
 * Tapping any row opens FlowFormActivity.
 */
package com.gartavio.renda.Do;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavio.renda.FlowForm.FlowFormActivity;
import com.gartavio.renda.R;
import com.bradalio.Base.BaseFragment;

import java.util.ArrayList;

/**
 * Function：待办列表fragment
 */
public class UnDoFragment extends BaseFragment{
    private UnDoAdapter unDoAdapter;
    private RecyclerView undoRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_do,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before initData, because initData calls methods on unDoAdapter, which
        // initView creates; in the other order that field is still null.
        initView();
        initData();
    }

    /**
     * Function:填充示例数据
     */
    private void initData() {
        // Builds the three entries in display order. The first has state 1, so its state icon is
        // hidden. The other two have state 0, so their icons show.
        ArrayList<UnDoModel> unDoModelArrayList = new ArrayList<>();

        UnDoModel unDoModel = new UnDoModel();
        unDoModel.setUnDoDateTime("今天 16:23:04");
        unDoModel.setUnDoTitle("关于人大会议接待车辆审批流程-2017-09-12");
        unDoModel.setUnDoDesc("[06:车辆审批流程]");
        unDoModel.setUnDoParment("秘书处");
        unDoModel.setUnDoState(1);
        unDoModelArrayList.add(unDoModel);

        UnDoModel unDoModel1 = new UnDoModel();
        unDoModel1.setUnDoDateTime("今天 16:23:04");
        unDoModel1.setUnDoTitle("关于人大会议桌采购审批流程-2017-09-12");
        unDoModel1.setUnDoDesc("[06:采购工作流程]");
        unDoModel1.setUnDoParment("人事处");
        unDoModel1.setUnDoState(0);
        unDoModelArrayList.add(unDoModel1);

        UnDoModel unDoModel2 = new UnDoModel();
        unDoModel2.setUnDoDateTime("今天 16:23:04");
        unDoModel2.setUnDoTitle("关于人大文件传阅流程规划化审批流程-2017-09-12");
        unDoModel2.setUnDoDesc("[06:文件传阅工作流程]");
        unDoModel2.setUnDoParment("秘书处");
        unDoModel2.setUnDoState(0);
        unDoModelArrayList.add(unDoModel2);
        unDoAdapter.setUnDoModelArrayList(unDoModelArrayList);
        // Needed because setUnDoModelArrayList only swaps the list and does not tell the
        // RecyclerView to redraw.
        unDoAdapter.notifyDataSetChanged();

    }

    private void initView() {
        // getView() is not null here, because onCreateView has already returned the inflated
        // layout by the time onActivityCreated runs.
        undoRecyclerView = (RecyclerView) getView().findViewById(R.id.undo_recyclerview);
        undoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        unDoAdapter = new UnDoAdapter(getActivity());
        undoRecyclerView.setAdapter(unDoAdapter);
        unDoAdapter.setOnUndoClickListener(new UnDoAdapter.OnUndoClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The position is ignored, so every row opens the same activity and no extras are
                // passed to it.
                Intent intent = new Intent(getActivity(), FlowFormActivity.class);
                startActivity(intent);
            }
        });
    }
}

/*
 * Shows a list of meeting notifications and opens the response screen when one is tapped. onCreate
 * builds the RecyclerView and its adapter, attaches the tap listener, then fills the adapter with
 * three fixed sample entries. The order matters because initListener and initData both use the
 * adapter that initView creates; calling either one first would throw a NullPointerException.
 */
package com.gartavio.renda.MettingNotifi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gartavio.renda.MettingResponse.MettingRespnseActiviyt;
import com.gartavio.renda.R;
import com.bradalio.Base.BaseAppCompatActivity;

import java.util.ArrayList;

public class MettingNotificationActivity extends BaseAppCompatActivity {
    private RecyclerView mettingRecyclerView;
    private MettingNotificationAdapter mettingNotificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metting_notification);
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        mettingNotificationAdapter.setOnClickListener(new MettingNotificationAdapter.OnClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The tapped position is not used; every row starts the same activity with no
                // extras.
                Intent intent = new Intent(MettingNotificationActivity.this, MettingRespnseActiviyt.class);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Builds three entries in code, all with the same time, description and department text.
        // Only the first has read set to 1, so the adapter hides its state marker and shows the
        // marker on the other two.
        ArrayList<MettingNotificationModel> notificationModels = new ArrayList<>();
        MettingNotificationModel mettingNotificationModel = new MettingNotificationModel();
        mettingNotificationModel.setNotificationDatetime("今天 16:23:04");
        mettingNotificationModel.setNotificationDesc("01会议通知流程");
        mettingNotificationModel.setNotificationPartment("秘书处");
        mettingNotificationModel.setNotificationRead(1);
        mettingNotificationModel.setNotificationTitle("01.关于人大综合平台需求沟通会的召开 [2017-09-13]");
        notificationModels.add(mettingNotificationModel);
        MettingNotificationModel mettingNotificationModel1 = new MettingNotificationModel();
        mettingNotificationModel1.setNotificationDatetime("今天 16:23:04");
        mettingNotificationModel1.setNotificationDesc("01会议通知流程");
        mettingNotificationModel1.setNotificationPartment("秘书处");
        mettingNotificationModel1.setNotificationRead(0);
        mettingNotificationModel1.setNotificationTitle("02.关于年度绩效考核评比的会议通知 [2017-09-13]");
        notificationModels.add(mettingNotificationModel1);
        MettingNotificationModel mettingNotificationModel2 = new MettingNotificationModel();
        mettingNotificationModel2.setNotificationDatetime("今天 16:23:04");
        mettingNotificationModel2.setNotificationDesc("01会议通知流程");
        mettingNotificationModel2.setNotificationPartment("秘书处");
        mettingNotificationModel2.setNotificationRead(0);
        mettingNotificationModel2.setNotificationTitle("01.关于自动化办公推进方法的会议通知 [2017-09-13]");
        notificationModels.add(mettingNotificationModel2);
        // Setting the list does not notify the RecyclerView by itself, hence the explicit
        // notifyDataSetChanged.
        mettingNotificationAdapter.setNotificationModels(notificationModels);
        mettingNotificationAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mettingRecyclerView= (RecyclerView) findViewById(R.id.metting_recyclerview);
        // A LinearLayoutManager stacks the rows vertically; without a layout manager the
        // RecyclerView shows nothing.
        mettingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mettingNotificationAdapter = new MettingNotificationAdapter(this);
        mettingRecyclerView.setAdapter(mettingNotificationAdapter);

    }
}

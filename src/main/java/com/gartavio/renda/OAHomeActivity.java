/*
 * Office home screen that shows eight feature tiles in a four-column grid and opens an activity
 * for the tapped tile. onCreate calls initView first, which creates the adapter, then
 * initListener, which attaches the click handler to that adapter, then initData, which supplies
 * the tiles. Changing that order would use a null adapter. Tapping a tile routes by its position
 * in the list built in initData.
 */
package com.gartavio.renda;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gartavio.renda.MettingNotifi.MettingNotificationActivity;
import com.gartavio.renda.PersonOffice.PersonOffieceActivity;
import com.bradalio.Base.BaseAppCompatActivity;

import java.util.ArrayList;

public class OAHomeActivity extends BaseAppCompatActivity{

    private RecyclerView recyclerView;
    private OAHomeAdapter oaHomeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_home);
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        oaHomeAdapter.setOnItemClickListener(new OAHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {

                // Positions follow the order in initData: 0 is "会议管理" and 4 is "个人办公"; e.g.
                // tapping position 2, "车辆管理", opens DoingActivity. Reordering the tiles there
                // changes where each one leads.
                if (position == 0) {
                    Intent intent = new Intent(OAHomeActivity.this,MettingNotificationActivity.class);
                    startActivity(intent);
                }else if (position == 4) {
                    Intent intent = new Intent(OAHomeActivity.this,PersonOffieceActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(OAHomeActivity.this,DoingActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    private void initData() {

        // The list is built in place and handed to the adapter by reference; the adapter's setter
        // does not refresh the grid, so notifyDataSetChanged is called afterwards.
        ArrayList<OAHomeModel> oaHomeModels = new ArrayList<>();

        OAHomeModel oaHomeModel = new OAHomeModel();
        oaHomeModel.setTitle( "会议管理");
        oaHomeModel.setDrawable(R.mipmap.icon_oa_metting);
        oaHomeModels.add(oaHomeModel);

        OAHomeModel oaHomeModel1 = new OAHomeModel();
        oaHomeModel1.setTitle("公文管理");
        oaHomeModel1.setDrawable(R.mipmap.oa_document);
        oaHomeModels.add(oaHomeModel1);

        OAHomeModel oaHomeModel2 = new OAHomeModel();
        oaHomeModel2.setTitle("车辆管理");
        oaHomeModel2.setDrawable(R.mipmap.oa_icon_car);
        oaHomeModels.add(oaHomeModel2);

        OAHomeModel oaHomeModel3 = new OAHomeModel();
        oaHomeModel3.setTitle("信息发布");
        oaHomeModel3.setDrawable(R.mipmap.oa_icon_information);
        oaHomeModels.add(oaHomeModel3);

        OAHomeModel oaHomeModel4 = new OAHomeModel();
        oaHomeModel4.setTitle("个人办公");
        oaHomeModel4.setDrawable(R.mipmap.oa_customer);
        oaHomeModels.add(oaHomeModel4);

        OAHomeModel oaHomeModel5 = new OAHomeModel();
        oaHomeModel5.setTitle("办公用品");
        oaHomeModel5.setDrawable(R.mipmap.oa_icon_public);
        oaHomeModels.add(oaHomeModel5);

        OAHomeModel oaHomeModel6 = new OAHomeModel();
        oaHomeModel6.setTitle("文书档案");
        oaHomeModel6.setDrawable(R.mipmap.oa_icon_package);
        oaHomeModels.add(oaHomeModel6);

        OAHomeModel oaHomeModel7 = new OAHomeModel();
        oaHomeModel7.setTitle("督办管理");
        oaHomeModel7.setDrawable(R.mipmap.oa_icon_manager);
        oaHomeModels.add(oaHomeModel7);

        oaHomeAdapter.setOaHomeModelArrayList(oaHomeModels);
        oaHomeAdapter.notifyDataSetChanged();
    }

    private void initView() {

        recyclerView = (RecyclerView) findViewById(R.id.oa_recyclerview);
        // Four columns with eight tiles give two full rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        oaHomeAdapter = new OAHomeAdapter(this);
        recyclerView.setAdapter(oaHomeAdapter);
    }
}

/*
 * Shows four sample representative profiles in a two-column grid and opens DoingActivity when any
 * one is tapped. onCreate calls initView before initData because initData fills the adapter that
 * initView creates. In the other order resumeAdapter would still be null.
 */
package com.gartavio.renda;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bradalio.Base.BaseAppCompatActivity;

import java.util.ArrayList;

public class ResumeInfoActivity extends BaseAppCompatActivity{
    private RecyclerView resumeRecyclerView;
    private ResumeAdapter resumeAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumeinfo);
        initView();
        initData();
    }

    /**
     * Builds the fixed entries anew on each call. Only the drawable and the name differ between
     * them.
     */
    private void initData() {
        ArrayList<ResumeModel> resumeModelArrayList = new ArrayList<>();
        ResumeModel resumeModel = new ResumeModel();
        resumeModel.setDrawable(R.mipmap.resume_01);
        resumeModel.setName("张某");
        resumeModel.setPosition("某某办公室代表");
        resumeModel.setSignture("听取民意，敢为人先");
        resumeModelArrayList.add(resumeModel);
        ResumeModel resumeModel1 = new ResumeModel();
        resumeModel1.setDrawable(R.mipmap.resume_02);
        resumeModel1.setName("李某");
        resumeModel1.setPosition("某某办公室代表");
        resumeModel1.setSignture("听取民意，敢为人先");
        resumeModelArrayList.add(resumeModel1);
        ResumeModel resumeModel2 = new ResumeModel();
        resumeModel2.setDrawable(R.mipmap.resume_03);
        resumeModel2.setName("王某");
        resumeModel2.setPosition("某某办公室代表");
        resumeModel2.setSignture("听取民意，敢为人先");
        resumeModelArrayList.add(resumeModel2);
        ResumeModel resumeModel3 = new ResumeModel();
        resumeModel3.setDrawable(R.mipmap.resume_04);
        resumeModel3.setName("赵某");
        resumeModel3.setPosition("某某办公室代表");
        resumeModel3.setSignture("听取民意，敢为人先");
        resumeModelArrayList.add(resumeModel3);
        // setResumeModels does not refresh the list by itself, so notifyDataSetChanged is needed
        // for the rows to appear.
        resumeAdapter.setResumeModels(resumeModelArrayList);
        resumeAdapter.notifyDataSetChanged();
    }

    private void initView() {
        resumeRecyclerView = (RecyclerView) findViewById(R.id.resumeinfo_recycler);
        // A span count of 2 is what lines up ResumeAdapter's even/odd separator choice with the
        // left and right columns.
        resumeRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        resumeAdapter = new ResumeAdapter(this);
        resumeRecyclerView.setAdapter(resumeAdapter);
        resumeAdapter.setItemClickInterface(new OnItemClickInterface() {
            // The position is ignored, so every item opens the same DoingActivity without extras.
            @Override
            public void onItemClickListener(int position) {
                //点击去到履职详情
                Intent intent = new Intent(ResumeInfoActivity.this, DoingActivity.class);
                startActivity(intent);
            }
        });
    }
}

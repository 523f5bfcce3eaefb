/*
 * Lists sample suggestions, each with a name, date, text and tags, and routes every interaction to
 * DoingActivity. onCreate runs initView, initListener and initData in that order. initListener
 * needs the adapter and title bar that initView finds, and initData fills the adapter and then
 * refreshes it. Three entry points, an item tap, the title bar's right action and the do_suggest
 * button, all start the same activity without extras.
 */
package com.gartavio.renda;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradalio.Base.BaseAppCompatActivity;
import com.bradalio.View.TitleBar;

import java.util.ArrayList;

public class SuggestActivity extends BaseAppCompatActivity{
    private RecyclerView suggestRecyclerView;
    private SuggestAdapter suggestAdapter;
    private TitleBar titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        initView();
        initListener();
        initData();
    }

    /**
     * The three entries share name, date and content and differ only in tags: one, two and one
     * tag. This gives SuggestAdapter rows with different tag counts to rebuild.
     */
    private void initData() {
        ArrayList<SuggestModel> suggestModelArrayList = new ArrayList<>();
        SuggestModel suggestModel = new SuggestModel();
        suggestModel.setName("张某");
        suggestModel.setTime("2017-08-01");
        suggestModel.setContent("建议东湖高新区增加地铁规划这边的大学生和上班的人都太多了，每天都堵的不行。");
        suggestModel.setTag(new String[]{"交通"});
        suggestModelArrayList.add(suggestModel);
        SuggestModel suggestModel1 = new SuggestModel();
        suggestModel1.setName("张某");
        suggestModel1.setTime("2017-08-01");
        suggestModel1.setContent("建议东湖高新区增加地铁规划这边的大学生和上班的人都太多了，每天都堵的不行。");
        suggestModel1.setTag(new String[]{"交通","教育"});
        suggestModelArrayList.add(suggestModel1);
        SuggestModel suggestModel2 = new SuggestModel();
        suggestModel2.setName("张某");
        suggestModel2.setTime("2017-08-01");
        suggestModel2.setContent("建议东湖高新区增加地铁规划这边的大学生和上班的人都太多了，每天都堵的不行。");
        suggestModel2.setTag(new String[]{"教育"});
        suggestModelArrayList.add(suggestModel2);
        // The adapter keeps this list directly. notifyDataSetChanged is required because
        // setSuggestModels does not refresh.
        suggestAdapter.setSuggestModels(suggestModelArrayList);
        suggestAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // bill_title_bar must exist in activity_suggest, since initListener sets its right-click
        // listener without a null check.
        titleBar =(TitleBar) findViewById(R.id.bill_title_bar);
        suggestRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_suggest);
        suggestRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        suggestAdapter = new SuggestAdapter(this);
        suggestRecyclerView.setAdapter(suggestAdapter);
    }

    private void initListener() {
        // 点击每一项
        suggestAdapter.setClickInterface(new OnItemClickInterface() {
            @Override
            public void onItemClickListener(int position) {
                //点击跳转至详情
                Intent intent = new Intent(SuggestActivity.this,DoingActivity.class);
                startActivity(intent);
            }
        });
        //+ 跳转至处理动态
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                //点击去到处理动态
                Intent intent = new Intent(SuggestActivity.this, DoingActivity.class);
                startActivity(intent);
            }
        });
        //巩固议案按钮
        findViewById(R.id.do_suggest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击去到处理动态
                Intent intent = new Intent(SuggestActivity.this, DoingActivity.class);
                startActivity(intent);
            }
        });
    }
}

/*
 * Lists emails in a vertical RecyclerView. The view and adapter are built first. The click
 * handlers are then attached to the adapter and to the do_email view, and the list is filled with
 * three sample entries built in code. Tapping any row or the do_email view opens DoingActivity.
 */
package com.gartavio.renda;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradalio.Base.BaseAppCompatActivity;

import java.util.ArrayList;

public class EmailActivity extends BaseAppCompatActivity {
    // 邮件列表

    private EmailAdapter emailAdapter;
    private RecyclerView emailRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        // initView must come before initListener and initData, since both use the adapter it
        // creates; called earlier, they would dereference a null adapter.
        initView();
        initListener();
        initData();
    }

    /**
     * The entries are hard-coded, not loaded. The first and third are unread and the first two
     * have attachments, which the adapter shows as darker text and a tag icon.
     */
    private void initData() {

        ArrayList<EmailModel> emailModelArrayList = new ArrayList<>();

        EmailModel emailModel1 = new EmailModel();
        emailModel1.setDrawable(R.mipmap.email_01);
        emailModel1.setName("张三");
        emailModel1.setTime("2017-08-01");
        emailModel1.setAnnexStatues(true);
        emailModel1.setReadStatues(false);
        emailModel1.setAnnex("关于金融港门口 的交通问题");
        emailModel1.setContent("建议东湖高新区增加地铁规划这边的大学生和上班的人都太多了，每天都堵的不行。");
        emailModelArrayList.add(emailModel1);

        EmailModel emailModel2 = new EmailModel();
        emailModel2.setDrawable(R.mipmap.email_02);
        emailModel2.setName("李四");
        emailModel2.setTime("2017-06-01");
        emailModel2.setAnnexStatues(true);
        emailModel2.setReadStatues(true);
        emailModel2.setAnnex("秀湖周边企业晚上偷偷排污，周边居民苦...");
        emailModel2.setContent("建议东湖高新区增加地铁规划这边的大学生和上班的人都太多了，每天都堵的不行。");
        emailModelArrayList.add(emailModel2);

        EmailModel emailModel3 = new EmailModel();
        emailModel3.setDrawable(R.mipmap.email_03);
        emailModel3.setName("王五");
        emailModel3.setTime("2017-05-01");
        emailModel3.setAnnexStatues(false);
        emailModel3.setReadStatues(false);
        emailModel3.setAnnex("秀湖周边企业晚上偷偷排污，周边居民苦...");
        emailModel3.setContent("建议东湖高新区增加地铁规划这边的大学生和上班的人都太多了，每天都堵的不行。");
        emailModelArrayList.add(emailModel3);
        //列表的邮件
        emailAdapter.setEmailModels(emailModelArrayList);
        // The adapter takes the list by reference, so this full refresh is what makes the rows
        // appear.
        emailAdapter.notifyDataSetChanged();

    }

    private void initView() {
        emailRecyclerView = (RecyclerView) findViewById(R.id.email_recyclerview);
        emailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emailAdapter = new EmailAdapter(EmailActivity.this);
        emailRecyclerView.setAdapter(emailAdapter);
    }

    private void initListener() {

        // The position argument is not used; every row opens the same screen.
        emailAdapter.setClickInterface(new OnItemClickInterface() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = new Intent(EmailActivity.this, DoingActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.do_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmailActivity.this, DoingActivity.class);
                startActivity(intent);
            }
        });
    }
}

/*
 * Hosts five tab fragments in one container and switches between them by hiding and showing rather
 * than replacing, so each fragment keeps its state once added. onCreate wires the tab views, then
 * initData reuses fragments the manager restored by tag or creates new ones, selects the saved or
 * first tab, and starts an update check. selectTab is the only path for switching.
 * onSaveInstanceState stores the current index so that re-creation returns to the same tab.
 */
package com.gartavio.renda.TabBar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bradalio.Base.BaseAppCompatActivity;
import com.gartavio.renda.Customer.TabItem;
import com.gartavio.renda.Do.UnDoFragment;
import com.gartavio.renda.Mine.MineFragment;
import com.gartavio.renda.Partment.PartmentFragment;
import com.gartavio.renda.R;
import com.gartavio.renda.Service.UpdateService;
import com.gartavio.renda.Service.UpdateVersion;
import com.gartavio.renda.Service.UpdateVersionModel;
import com.gartavio.renda.TestMessageFragment;
import com.gartavio.renda.TestWorkFragment;
import com.rensavan.utils.AndroidUtil;

/**
 * 主界面：底部五个标签，每次只显示一个 fragment
 */
public class TabBarActivity extends BaseAppCompatActivity {

    /**
     * Bundle key for the selected index, written in onSaveInstanceState and read in initData.
     */
    private static final String KEY_CURRENT_TAB = "currentTab";
    /**
     * Each fragment is added with this prefix plus its index, for example tabbar_2 for the
     * fragment at index 2, which lets initData find it again after re-creation.
     */
    private static final String TAG_PREFIX = "tabbar_";

    private TabItem tabbar_message;
    private TabItem tabbar_undo;
    private TabItem tabbar_contacts;
    private TabItem tabbar_work;
    private TabItem tabbar_mine;

    private TestMessageFragment messageFragment;
    private UnDoFragment unDoFragment;
    private PartmentFragment partmentFragment;
    private TestWorkFragment workFragment;
    private MineFragment mineFragment;

    private TabItem[] tabItems;
    private Fragment[] fragments;
    /**
     * -1 means nothing is selected yet, so the first selectTab call never returns early, even for
     * index 0.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_bar);
        initView();
        initListener();
        initData(savedInstanceState);
    }

    private void initView() {
        tabbar_message = (TabItem) findViewById(R.id.tabbar_message);
        tabbar_undo = (TabItem) findViewById(R.id.tabbar_undo);
        tabbar_contacts = (TabItem) findViewById(R.id.tabbar_contacts);
        tabbar_work = (TabItem) findViewById(R.id.tabbar_work);
        tabbar_mine = (TabItem) findViewById(R.id.tabbar_mine);

        tabbar_message.getTabTextView().setText("消息");
        tabbar_undo.getTabTextView().setText("待办");
        tabbar_contacts.getTabTextView().setText("通讯录");
        tabbar_work.getTabTextView().setText("工作");
        tabbar_mine.getTabTextView().setText("我的");

        // This order must match the fragments array built in initData, because selectTab uses one
        // index for both.
        tabItems = new TabItem[]{tabbar_message, tabbar_undo, tabbar_contacts, tabbar_work, tabbar_mine};
    }

    private void initListener() {
        for (int i = 0; i < tabItems.length; i++) {
            // Copied into a final local so each anonymous listener captures its own index; the
            // loop variable itself changes and cannot be captured.
            final int index = i;
            tabItems[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    private void initData(Bundle savedInstanceState) {
        // After a re-creation the fragment manager has restored the fragments; reuse them by tag.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each cast relies on its tag having been used for exactly this fragment type, so the
        // array order in initData must stay in step with these indices.
        messageFragment = (TestMessageFragment) fragmentManager.findFragmentByTag(TAG_PREFIX + 0);
        unDoFragment = (UnDoFragment) fragmentManager.findFragmentByTag(TAG_PREFIX + 1);
        partmentFragment = (PartmentFragment) fragmentManager.findFragmentByTag(TAG_PREFIX + 2);
        workFragment = (TestWorkFragment) fragmentManager.findFragmentByTag(TAG_PREFIX + 3);
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag(TAG_PREFIX + 4);
        // A fragment that was not found is created here and added only when its tab is first
        // selected.
        if (messageFragment == null) {
            messageFragment = new TestMessageFragment();
        }
        if (unDoFragment == null) {
            unDoFragment = new UnDoFragment();
        }
        if (partmentFragment == null) {
            partmentFragment = new PartmentFragment();
        }
        if (workFragment == null) {
            workFragment = new TestWorkFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        fragments = new Fragment[]{messageFragment, unDoFragment, partmentFragment, workFragment, mineFragment};

        // Example: if the screen is re-created while on the work tab, 3 was saved and the work
        // fragment is shown again; a fresh start shows index 0.
        selectTab(savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_CURRENT_TAB, 0));

        // 静默检查新版本：只有有新版本时才弹出升级对话框
        UpdateService.updateVersion(this, AndroidUtil.getApplicationVersion(this), new UpdateService.VersionListener() {
            @Override
            public void getVersion(UpdateVersionModel version) {
                // The result may arrive after the user has left, so no upgrade dialog is built for
                // a finishing activity.
                if (!isFinishing()) {
                    new UpdateVersion(TabBarActivity.this).update(version);
                }
            }
        });
    }

    /**
     * 显示第 index 个标签的 fragment（第一次显示时才添加），隐藏其他的，并标出选中的标签
     */
    private void selectTab(int index) {
        // Selecting the tab already shown does nothing, so no empty transaction is committed.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Only fragments already in the manager can be hidden; tabs never selected have not
            // been added yet.
            if (i != index && fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        Fragment fragment = fragments[index];
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // Fragments are added lazily, on first selection, each under its indexed tag.
            transaction.add(R.id.tabbar_content, fragment, TAG_PREFIX + index);
        }
        // commit queues the transaction to run on the main thread shortly afterwards rather than
        // at once.
        transaction.commit();

        // Exactly one tab item ends up selected, the one matching the fragment just shown.
        for (int i = 0; i < tabItems.length; i++) {
            tabItems[i].setSelected(i == index);
        }
        currentTab = index;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the index is saved; the manager restores the fragments themselves, and initData
        // finds them by tag.
        outState.putInt(KEY_CURRENT_TAB, currentTab);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MineFragment 用 activity 启动资料编辑页，结果回到这里
        if (requestCode == MineFragment.INTENT_REQUEST_CODE_INFO && resultCode == RESULT_OK && mineFragment.isAdded()) {
            mineFragment.refresh();
        }
    }
}

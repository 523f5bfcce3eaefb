/*
 * Gives activities a shared loading overlay and guarded EventBus registration. showLoading finds
 * the window's content frame and inflates the overlay only on its first call, then re-adds it on
 * top each time; hideLoading takes it off again. The EventBus helpers check registration first, so
 * repeated register or unregister calls do nothing extra.
 */
package com.bradalio.Base;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bradalio.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类：加载遮罩与EventBus注册
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Cached by showLoading on its first call; until then hideLoading does nothing.
     */
    private FrameLayout root;
    private View loadingView;

    /**
     * Puts the loading view over the content; the dark cover shows only when isCover is true.
     */
    public void showLoading(boolean isCover) {
        if (root == null) {
            root = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (loadingView == null) {
            loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null);
        }
        loadingView.findViewById(R.id.cover).setVisibility(isCover ? View.VISIBLE : View.GONE);
        // A view that already has a parent cannot be added again, so it is removed first;
        // re-adding also puts the overlay last so it draws above the content.
        root.removeView(loadingView);
        root.addView(loadingView);
    }

    public void hideLoading() {
        if (root != null) {
            root.removeView(loadingView);
        }
    }

    public void initEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void destroyEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}

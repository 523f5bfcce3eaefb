// Stand-in for com.youth.banner.Banner (youth Banner library): shows the images one at a time, with a dot indicator,
// advancing every delay ms while autoplay is on; a click reports the shown page counted from 1.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private ImageLoaderInterface imageLoader;
    private View imageView;
    private TextView indicatorView;
    private List<?> images = new ArrayList<>();
    private List<String> titles;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int animationDuration = Transformer.Default;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int current;
    private OnBannerClickListener onBannerClickListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            showPage((current + 1) % images.size());
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorView = new TextView(context);
        indicatorView.setTextColor(Color.WHITE);
        indicatorView.setBackgroundColor(0x66000000);
        indicatorView.setPadding(12, 2, 12, 2);
        setIndicatorGravity(BannerConfig.CENTER);
        addView(indicatorView);
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setBannerAnimation(int transformer) {
        this.animationDuration = transformer;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | gravity));
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
        return this;
    }

    /**
     * Shows the first image and, with autoplay and more than one image, starts advancing.
     */
    public Banner start() {
        handler.removeCallbacks(nextTask);
        if (imageView == null) {
            imageView = imageLoader.createImageView(getContext());
            addView(imageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerClickListener != null && !images.isEmpty()) {
                        onBannerClickListener.OnBannerClick(current + 1);
                    }
                }
            });
        }
        showPage(0);
        scheduleNext();
        return this;
    }

    private void scheduleNext() {
        if (autoPlay && images.size() > 1) {
            handler.postDelayed(nextTask, delayTime);
        }
    }

    private void showPage(int page) {
        current = page;
        imageLoader.displayImage(getContext(), images.get(page), imageView);
        if (animationDuration > 0) {
            imageView.setAlpha(0f);
            imageView.animate().alpha(1f).setDuration(animationDuration);
        }
        StringBuilder text = new StringBuilder();
        if (titles != null && page < titles.size()) {
            text.append(titles.get(page)).append("  ");
        }
        if (bannerStyle == BannerConfig.CIRCLE_INDICATOR) {
            for (int i = 0; i < images.size(); i++) {
                text.append(i == page ? "●" : "○");
            }
        }
        indicatorView.setText(text);
        indicatorView.setVisibility(text.length() > 0 ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(nextTask);
        if (imageView != null) {
            scheduleNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextTask);
        super.onDetachedFromWindow();
    }
}

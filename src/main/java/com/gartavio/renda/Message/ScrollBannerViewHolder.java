/*
 * Holds a row that shows news items as an auto-playing image banner. The constructor configures
 * the banner once, with a loader that expects each item to be a MessageNewsModel and fetches its
 * image URL. setImageDatas then hands the list to the banner and starts it.
 */
package com.gartavio.renda.Message;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.gartavio.renda.R;
import com.valladex.Base.QWImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class ScrollBannerViewHolder extends RecyclerView.ViewHolder {

    //图片轮播
    private Banner banner;
    //图片资源
    private List<MessageNewsModel> imageDatas = new ArrayList<>();

    public ScrollBannerViewHolder(View itemView) {
        super(itemView);
        this.banner = (Banner) itemView.findViewById(R.id.banner);
        // The loader receives the banner's items as path, so anything passed to setImages must be
        // a MessageNewsModel or the cast fails.
        this.banner.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                MessageNewsModel dataBanner = (MessageNewsModel)path;
                ImageView bannerImageView = (ImageView) imageView;
                QWImageLoader.getInstance().displayImage(dataBanner.getNewsImageUrl(),bannerImageView);
        }
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public View createImageView(Context context) {
                ImageView imageView = new ImageView(context);
                // The placeholder is set as the background, so it stays behind the image that the
                // loader later draws on top.
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.placeholder_banner));
                return imageView;
            }
        });
        //设置banner样式
        this.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置标题集合（当banner样式有显示title时）
        this.banner.setBannerTitles(null);
        //设置banner动画效果
        this.banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        this.banner.isAutoPlay(true);
        //设置轮播时间
        this.banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        this.banner.setIndicatorGravity(BannerConfig.CENTER);
    }

    public Banner getBanner() {
        return banner;
    }

    /**
     * Only swaps the reference; a banner passed here does not get the loader or the settings from
     * the constructor.
     */
    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public List<MessageNewsModel> getImageDatas() {
        return imageDatas;
    }

    public void setImageDatas(List<MessageNewsModel> imageDatas) {
        this.imageDatas = imageDatas;
        // A null or empty list is stored but leaves the banner untouched, so it keeps showing any
        // earlier images.
        if (imageDatas !=  null && imageDatas.size() > 0 ) {
            banner.setImages(imageDatas);
            banner.start();
        }
    }
}

/*
 * A lazily created singleton that loads images into views with Glide, using the context stored by
 * init, so init must run before displayImage.
 */
package com.valladex.Base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载工具
 */

public class QWImageLoader {

    //图片加载工具
    public static QWImageLoader qwImageLoader;
    public Context mcontext;

     public static QWImageLoader getInstance() {
         if (qwImageLoader == null) {
             qwImageLoader = new QWImageLoader();
         }

         return qwImageLoader;
     }


    public void init(Context context) {
        this.mcontext = context;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void displayImage(String url, ImageView pic) {

        // A null url leaves the view untouched, so it keeps whatever image it already shows.
        if (url != null) {
            Glide.with(mcontext).load(url).into(pic);
        }

    }


}

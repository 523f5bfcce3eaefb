/*
 * Each display call records the application context that clearMemoryCache needs, so clearing
 * before any image has been shown does nothing.
 */
package com.gartavio.renda.Customer;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader: local pictures through Glide at the requested size.
 */
public class GlideImageLoader implements ImageLoader {

    private Context context;

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The application context rather than the activity, so this field does not keep the
        // activity alive.
        context = activity.getApplicationContext();
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}

// Stand-in for com.youth.banner.loader.ImageLoaderInterface (youth Banner library): the app makes the page view and loads each image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}

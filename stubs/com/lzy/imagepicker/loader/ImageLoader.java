// Stand-in for com.lzy.imagepicker.loader.ImageLoader (ImagePicker library): the app supplies the picture loader.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}

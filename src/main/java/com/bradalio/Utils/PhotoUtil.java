/*
 * Helpers that obtain photos from the camera, the gallery or a crop screen and then decode,
 * shrink, re-encode or save them. The request methods only start another app with
 * startActivityForResult under CAMERA_WITH_DATA, PHOTO_PICKED_WITH_DATA or PHOTO_CROP_WITH_DATA,
 * so the caller's onActivityResult must match those codes. loadPhoto decodes a file path at a
 * reduced sample size, and compressPhoto re-encodes its result through a second temp file.
 */
package com.bradalio.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.rensavan.utils.FileUtil;
import com.rensavan.utils.L;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具
 */

public class PhotoUtil extends FileUtil {

    //剪切/拍摄文件地址
    public final static String CROP_TEMP_FILE_NAME = "crop_temp.jpg";
    /**
     * compressPhoto opens this file, which empties it, before decoding its input, so a name
     * distinct from CROP_TEMP_FILE_NAME lets the crop file serve as that input.
     */
    public final static String COMPRESS_TEMP_FILE_NAME = "compress_temp.jpg";


    public static String getPackName(Context mContext) {
        return "/gartavio/image/";
    }

    public static String getPhotoPath(Context mContext) {
        return getSavePath(getPackName(mContext) + "/");
    }

    /**
     * Camera and crop requests share this one file, so each new capture or crop overwrites the
     * last.
     */
    public static File getSaveFile(Context mContext) {
        return new File(getPhotoPath(mContext), CROP_TEMP_FILE_NAME);
    }

    /**
     * 加载图片
     *
     * @param fileUri
     * @return
     */
    public static Bitmap loadPhoto(Uri fileUri, Activity mActivity) {
        // The 1280 height has no effect, because the four-argument overload recomputes the height
        // from the image's own aspect ratio.
        return loadPhoto(fileUri, mActivity, 800, 1280);
    }

    /**
     * 加载图片
     *
     * @param fileUri
     * @return
     */
    public static Bitmap loadPhoto(Uri fileUri, Fragment mFragment) {
        return loadPhoto(fileUri, mFragment, 800, 1280);
    }

    /**
     * 加载图片
     *
     * @param fileUri
     * @return
     */
    public static Bitmap loadPhoto(Uri fileUri, Activity mActivity, int expectWidth, int expectHeight) {
        // Two passes: with inJustDecodeBounds set, the first decode fills only outWidth and
        // outHeight and allocates no pixels; the second decodes pixels at the chosen sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileUri.getPath(), options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        options.inSampleSize = 1;
        // Only expectWidth matters, since the height is derived again to keep the aspect ratio.
        // Example: a 3000x4000 photo with width 800 gives height 800*4000/3000 = 1066, and ratios
        // 3000/800 = 3 and 4000/1066 = 3, so inSampleSize is 3.
        expectHeight = expectWidth * outHeight / outWidth;
        int WidthRadio = options.outWidth / expectWidth;
        int HeightRadio = options.outHeight / expectHeight;
        options.inSampleSize = Math.max(WidthRadio, HeightRadio);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileUri.getPath(), options);
    }

    /**
     * 加载图片
     *
     * @param fileUri
     * @return
     */
    public static Bitmap loadPhoto(Uri fileUri, Fragment mFragment, int expectWidth, int expectHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileUri.getPath(), options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        options.inSampleSize = 1;
        expectHeight = expectWidth * outHeight / outWidth;
        int WidthRadio = options.outWidth / expectWidth;
        int HeightRadio = options.outHeight / expectHeight;
        options.inSampleSize = Math.max(WidthRadio, HeightRadio);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileUri.getPath(), options);
    }


    /**
     * 拍照获取图片
     */
    public final static int CAMERA_WITH_DATA = 1;

    /**
     * 相册获取图片
     */
    public static final int PHOTO_PICKED_WITH_DATA = 2;


    public static void takePhotoByCamera(Activity mActivity) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The previous capture is removed before the camera app is asked to write a new one to
            // the same path.
            if (getSaveFile(mActivity).exists()) {
                getSaveFile(mActivity).delete();
            }
            // With EXTRA_OUTPUT the camera app writes the full-size photo to this file instead of
            // returning a small thumbnail in the result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getSaveFile(mActivity)));
            mActivity.startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            // If no app handles the capture, nothing starts and no result arrives; only a stack
            // trace is printed.
            e.printStackTrace();
        }
    }

    public static void takePhotoByCamera(Fragment mFragment) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getSaveFile(mFragment.getActivity())));
            mFragment.startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 照片裁剪后回调
     */
    public static final int PHOTO_CROP_WITH_DATA = 3;

    public static void cropPhoto(Activity mActivity, Uri fileUri) {
        // The cropped image is written to the shared save file, and the result comes back under
        // PHOTO_CROP_WITH_DATA.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fileUri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getSaveFile(mActivity)));
        mActivity.startActivityForResult(intent, PHOTO_CROP_WITH_DATA);
    }

    /**
     * 按指定质量将图片压缩为JPEG后重新加载
     *
     * @param fileUri
     * @return
     */
    public static Bitmap compressPhoto(Uri fileUri, int size, Activity mActivity) {
        // size is the JPEG quality from 0 to 100, not a byte count.
        File file = new File(getPhotoPath(mActivity), COMPRESS_TEMP_FILE_NAME);
        FileOutputStream fOut = null;
        try {

            fOut = new FileOutputStream(file);

            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            Bitmap bm = loadPhoto(fileUri, mActivity);

            // The whole JPEG is built in memory and then written to the temp file in one call.
            bm.compress(Bitmap.CompressFormat.JPEG, size, baos);

            bos.write(baos.toByteArray());

            baos.close();

            bos.close();

            fOut.close();

            // Returns a bitmap decoded back from the compressed file, so it shows the quality
            // loss; any exception along the way is logged and null is returned.
            return loadPhoto(Uri.fromFile(file), mActivity);

        } catch (Exception e) {
            L.e("Exception", e.toString());
        } finally {
            // Closes the file when an exception skipped the close calls above; a second close does nothing.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    L.e("IOException", e.toString());
                }
            }
        }

        return null;
    }

    /**
     * 选择照片
     *
     * @param mActivity
     */
    public static void choesePhoto(Activity mActivity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    /**
     * 选择照片
     *
     * @param mFragment
     */
    public static void choesePhoto(Fragment mFragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        mFragment.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }


    /**
     * 压缩bitmap
     *
     * @param src
     * @param destWidth
     * @param destHeigth
     * @return
     */
    public static Bitmap lessenBitmap(Bitmap src, int destWidth, int destHeigth) {
        if (src == null) {
            return null;
        }

        int width = src.getWidth();
        int height = src.getHeight();
        // 缩放比例小于1代表缩小
        float scaleWidth = ((float) destWidth) / width;
        // The two axes scale independently, so the result is exactly destWidth by destHeigth and
        // the aspect ratio can change: scaling 400x300 to 200x200 uses factors of 0.5 and about
        // 0.667.
        float scaleHeight = ((float) destHeigth) / height;

        // 设置缩放比例
        Matrix m = new Matrix();
        m.postScale(scaleWidth, scaleHeight);
        // 生成缩小/放大后的图像
        return Bitmap.createBitmap(src, 0, 0, width, height, m, true);
    }


    /**
     * 保存bitmap到file
     *
     * @param bitmap
     * @param file
     */
    public static void saveBitmap(Bitmap bitmap, File file) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality value 20.
            bitmap.compress(Bitmap.CompressFormat.PNG, 20, out);
            out.close();
            // The bitmap is recycled only after a successful write, so callers must not use it
            // afterwards; after a caught failure it stays usable.
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            Log.e("FileNotFoundException", e.getMessage());
        } catch (IOException e) {
            Log.e("IOException", e.getMessage());
        }
    }

}

/*
 * Drives PhotoUtil's file, bitmap and intent helpers under Robolectric. The first test saves a
 * PNG, re-reads it through the compress path, checks that the temporary copy is JPEG, and then
 * scales the result. The second checks how loadPhoto subsamples a 1600x2400 image. The third fires
 * the camera, gallery and crop requests and reads back their intents and request codes. MediaScan
 * is registered under the authority "media" so the camera intent can carry a content uri.
 */
package com.bradalio.Utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoUtilTest {

    @Test
    public void photoIsCompressedToJpegLessenedAndSavedAsPng() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File png = new File(activity.getCacheDir(), "photo.png");
        Bitmap source = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        // saveBitmap recycles the bitmap it is given, so the source must not be used after this
        // call.
        PhotoUtil.saveBitmap(source, png);
        assertTrue(source.isRecycled());

        // At quality 60 the pixel size stays 400x600. The JPEG copy is written to
        // COMPRESS_TEMP_FILE_NAME under getPhotoPath.
        Bitmap compressed = PhotoUtil.compressPhoto(Uri.fromFile(png), 60, activity);
        assertEquals(asList(400, 600), size(compressed));
        byte[] jpeg = Files.readAllBytes(new File(PhotoUtil.getPhotoPath(activity), PhotoUtil.COMPRESS_TEMP_FILE_NAME).toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, which proves the temporary copy is JPEG
        // even though the input was PNG.
        assertEquals(asList((byte) 0xFF, (byte) 0xD8), asList(jpeg[0], jpeg[1]));

        // lessenBitmap scales to exactly the asked width and height, and a null bitmap gives null
        // rather than an exception.
        assertEquals(asList(40, 30), size(PhotoUtil.lessenBitmap(compressed, 40, 30)));
        assertNull(PhotoUtil.lessenBitmap(null, 40, 30));
    }

    @Test
    public void loadPhotoSamplesByTheWidthRatioAndKeepsNarrowerPhotosWhole() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(activity.getCacheDir(), "wide.png");
        PhotoUtil.saveBitmap(Bitmap.createBitmap(1600, 2400, Bitmap.Config.ARGB_8888), photo);
        // With the default bounds, a 1600x2400 image comes back at 800x1200, a sample size of 2
        // applied to both sides.
        assertEquals(asList(800, 1200), size(PhotoUtil.loadPhoto(Uri.fromFile(photo), activity)));
        // A width bound of 2000 is wider than the 1600-pixel image, so no sampling happens and the
        // full size is kept.
        assertEquals(asList(1600, 2400), size(PhotoUtil.loadPhoto(Uri.fromFile(photo), activity, 2000, 0)));
    }

    @Test
    public void cameraGalleryAndCropAskForResultsWithTheirCodes() throws Exception {
        // as on a device, the platform has the media store turn the camera's file:// output into a content uri
        Robolectric.buildContentProvider(MediaScan.class).create("media");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File target = PhotoUtil.getSaveFile(activity);
        // One byte is written first so the next assertion can prove takePhotoByCamera empties an
        // existing save file.
        Files.write(target.toPath(), new byte[]{1});
        PhotoUtil.takePhotoByCamera(activity);
        // The save file now has length 0, so the camera request starts from an empty target.
        assertEquals(0, target.length());
        Uri photo = Uri.fromFile(new File(activity.getCacheDir(), "photo.png"));
        PhotoUtil.choesePhoto(activity);
        PhotoUtil.cropPhoto(activity, photo);

        // The requests are read back newest first, so crop, gallery and camera come out in reverse
        // of the order they were made.
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera request uses code 1 and carries the content uri MediaScan built from the save
        // file's path, not a file uri.
        assertEquals(asList(MediaStore.ACTION_IMAGE_CAPTURE, Uri.parse("content://media" + target.getPath()), 1),
                asList(camera.intent.getAction(), (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), camera.requestCode));
        assertEquals(asList(Intent.ACTION_GET_CONTENT, "image/*", 2),
                asList(gallery.intent.getAction(), gallery.intent.getType(), gallery.requestCode));
        assertEquals(asList("com.android.camera.action.CROP", photo, "image/*", Uri.fromFile(target), 3),
                asList(crop.intent.getAction(), crop.intent.getData(), crop.intent.getType(),
                        (Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.requestCode));
    }

    public static class MediaScan extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media" + path));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static List<Integer> size(Bitmap bitmap) {
        return asList(bitmap.getWidth(), bitmap.getHeight());
    }
}

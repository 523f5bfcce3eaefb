/*
 * Tests the profile editor against TestBackend over the app's own network engine. Each test
 * registers its own phone number, logs in, and stores the returned user under the userModel key.
 * It then opens MineInfoActivity and compares what the screen saves or uploads with both local
 * storage and the backend's login answer. Requests complete asynchronously, so every step waits
 * through TestBackend.await on a callback result, a toast or the screen finishing. Separate
 * numbers give each test an account of its own.
 */
package com.gartavio.renda.Mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gartavio.renda.Business.BusinessUrl;
import com.gartavio.renda.Business.UserModel;
import com.gartavio.renda.R;
import com.gartavio.renda.TestBackend;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.rensavan.utils.HexUtil;
import com.valladex.Network.QWNetworkEngine;
import com.valladex.Network.QWNetworkListener;
import com.valladex.Utils.MKStorage;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {

    /**
     * Computed once and used for both register and login, so the login password always matches the
     * registered one.
     */
    private static final String PWD = HexUtil.getEncryptedPwd("123456");

    /**
     * kv must alternate key and value, so its length must be even. The listener writes into a
     * one-element array because the anonymous class can only capture effectively final locals, and
     * any error callback fails the test at once.
     */
    private static JSONObject call(String url, String... kv) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        JSONObject[] out = new JSONObject[1];
        QWNetworkEngine.getInstance().post(url, p, new QWNetworkListener() {
            public void onSuccessListener(JSONObject o) {
                out[0] = o;
            }

            public void onErrorListener(String e) {
                fail(e);
            }
        });
        // Waits until the success callback has filled the slot, then returns the raw JSON answer.
        TestBackend.await(() -> out[0] != null);
        return out[0];
    }

    /** The account as the stand-in's login answers it now. */
    private static UserModel onServer(String mobile) throws Exception {
        // The customer field comes back URL-encoded, so it is decoded as UTF-8 before UserModel
        // parses it.
        String customer = call(BusinessUrl.LOGIN, "username", mobile, "password", PWD).getString("customer");
        return UserModel.parseModel(URLDecoder.decode(customer, "UTF-8"), UserModel.class);
    }

    /** Registers an account of this test's own on the stand-in, logs in and stores it as the login screens do. */
    private static UserModel login(String mobile) throws Exception {
        TestBackend.get();
        call(BusinessUrl.LOGIN_GET_CODE, "mobile", mobile);
        // The code is read from the backend's record for this number, which is why the code
        // request must come just before registering.
        call(BusinessUrl.REGISTER, "mobile", mobile, "password", PWD, "code", TestBackend.get().lastCode(mobile));
        UserModel user = onServer(mobile);
        MKStorage.setObjectValue(RuntimeEnvironment.getApplication(), "userModel", user);
        return user;
    }

    /**
     * Reads the user back under the same key that login and the screens use.
     */
    private static UserModel stored() {
        return (UserModel) MKStorage.getObjectValue(RuntimeEnvironment.getApplication(), "userModel");
    }

    private static void save(Activity a, String name, String companyDuty, String duty) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_company_duty)).setText(companyDuty);
        ((EditText) a.findViewById(R.id.et_duty)).setText(duty);
        // Fills all three fields before pressing save, so one call can leave exactly one field
        // empty to test that field's check.
        a.findViewById(R.id.save).performClick();
    }

    /** Taps the avatar row and answers the picker it opens with this file. */
    private static void pick(Activity a, File picture) {
        a.findViewById(R.id.avatar_relative).performClick();
        // The avatar row must start the image picker for a result. The test then plays the
        // picker's part and returns a single ImageItem pointing at the file.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(a).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    @Test
    public void editProfileChecksNameAndPositionThenSavesOnServerAndLocally() throws Exception {
        login("13972000001");
        MineInfoActivity a = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_duty).getVisibility());
        // Fields are checked in the order name, position, department. Each empty field gets its
        // own toast and leaves the screen open.
        save(a, "", "站长", "城关联络站");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        save(a, "刘七", "", "城关联络站");
        assertEquals("请输入职位", ShadowToast.getTextOfLatestToast());
        save(a, "刘七", "站长", "");
        assertEquals("请输入所属机关", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // The ampersand checks that the position reaches the server intact through the form
        // encoding. The loop compares it in both the stored copy and a fresh login answer.
        save(a, "刘七", "站长&联络员", "城关联络站");
        TestBackend.await(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        for (UserModel u : new UserModel[]{stored(), onServer("13972000001")}) {
            assertEquals("刘七|站长&联络员|城关联络站", u.getCustomerName() + "|" + u.getCompanyDuty() + "|" + u.getDuty());
        }
    }

    @Test
    public void typesWithoutPositionHideItsRowsAndSaveWithoutIt() throws Exception {
        UserModel user = login("13972000002");
        // Changing the stored type to "1" before the screen is built hides the position and
        // department rows and their separators, and saving with both fields empty must still
        // succeed.
        user.setCustomerType("1");
        MKStorage.setObjectValue(RuntimeEnvironment.getApplication(), "userModel", user);
        MineInfoActivity a = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        for (int id : new int[]{R.id.sep_username, R.id.linear_duty, R.id.sep_duty, R.id.linear_depart, R.id.sep_depart}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
        save(a, "周八", "", "");
        TestBackend.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("周八", onServer("13972000002").getCustomerName());
    }

    @Test
    public void pickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        login("13972000003");
        MineInfoActivity a = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        // The non-ASCII text makes the byte-for-byte comparison catch any re-encoding of the
        // uploaded file.
        byte[] photo = "picture bytes 头像".getBytes("UTF-8");
        File file = new File(a.getCacheDir(), "crop_1.jpg");
        Files.write(file.toPath(), photo);
        pick(a, file);
        TestBackend.await(a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String card = stored().getCardUrlPath();
        assertEquals(card, onServer("13972000003").getCardUrlPath());
        // The stand-in serves back what it got as the imgFile part.
        try (InputStream in = new URL(card).openStream()) {
            // The buffer is one byte longer than the photo, and this single read must return
            // exactly photo.length bytes.
            byte[] served = new byte[photo.length + 1];
            assertEquals(photo.length, in.read(served));
            assertArrayEquals(photo, Arrays.copyOf(served, photo.length));
        }
    }

    @Test
    public void failedUploadShowsItsErrorAndKeepsTheScreen() throws Exception {
        login("13972000004");
        MineInfoActivity a = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        File file = new File(a.getCacheDir(), "crop_2.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The stand-in takes every well-formed upload, so the upload goes where the stand-in refuses
        // it (its profile call: no uuid; return_code 400 with a URL-encoded message), has nothing,
        // answers success without pictures (its version check) or answers no JSON (its download).
        String upload = BusinessUrl.UPLOAD_URL;
        String[][] cases = {{BusinessUrl.UPDATE_USER, "用户不存在"}, {BusinessUrl.BASE_HOST + "none", "Not Found"},
                {BusinessUrl.UPDATE_VERSION, "图片数据解析错误"},
                {BusinessUrl.BASE_HOST + "download/renda.apk", "Value Stand-in of type java.lang.String cannot be converted to JSONObject"}};
        try {
            // Each case pairs a target URL with the toast the screen must show for that failure.
            // The same file is picked each time on the same open screen.
            for (String[] c : cases) {
                BusinessUrl.UPLOAD_URL = c[0];
                pick(a, file);
                TestBackend.await(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
                assertNull(a.findViewById(R.id.cover));
            }
        } finally {
            BusinessUrl.UPLOAD_URL = upload;
        }
        // After four failed uploads the screen is still open, and the stored user still has no
        // card URL.
        assertFalse(a.isFinishing());
        assertNull(stored().getCardUrlPath());
    }
}

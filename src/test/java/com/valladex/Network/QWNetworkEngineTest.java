package com.valladex.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gartavio.renda.Business.BusinessUrl;
import com.gartavio.renda.TestBackend;
import com.valladex.Base.GartavioLib;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QWNetworkEngineTest {

    private final List<Object> answers = new ArrayList<>();

    @Test
    public void libraryHostPrefixesUploadsAndGetAnswersTheUploadedJsonOrNotFound() throws Exception {
        TestBackend.get();
        GartavioLib.getInstance().init(RuntimeEnvironment.getApplication(), BusinessUrl.BASE_HOST, false);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "reply.json");
        Files.write(file.toPath(), "{\"greeting\":\"你好\"}".getBytes("UTF-8"));
        QWNetworkEngine.getInstance().postStream("customer/appUploadFile", "comp2", null, null,
                new ArrayList<>(Collections.singletonList(file)), recorder());
        TestBackend.await(() -> !answers.isEmpty());
        String path = ((JSONObject) answers.remove(0)).getJSONArray("pics").getJSONObject(0).getString("imgPath");

        QWNetworkEngine.getInstance().get(path, null, recorder());
        TestBackend.await(() -> !answers.isEmpty());
        assertEquals("你好", ((JSONObject) answers.remove(0)).getString("greeting"));

        QWNetworkEngine.getInstance().get(BusinessUrl.BASE_HOST + "files/none.json", null, recorder());
        TestBackend.await(() -> !answers.isEmpty());
        assertEquals("Not Found", answers.get(0));

        GartavioLib.getInstance().uninit();
        assertNull(GartavioLib.CONTEXT);
    }

    private QWNetworkListener recorder() {
        return new QWNetworkListener() {
            public void onSuccessListener(JSONObject jsonObject) {
                answers.add(jsonObject);
            }

            public void onErrorListener(String err) {
                answers.add(err);
            }
        };
    }
}

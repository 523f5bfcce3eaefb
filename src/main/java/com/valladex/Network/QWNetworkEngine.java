/*
 * Sends HTTP requests through one shared OkHttpClient and reports each result to a
 * QWNetworkListener on the main thread. get takes a complete URL, while post and postStream append
 * their path to GartavioLib.URL_HOST and send a form-encoded or multipart body. Every call is
 * enqueued, so the OkHttp callbacks run on worker threads and hand their outcome to a main-looper
 * Handler before the listener is touched. A body parsed as a JSONObject goes to onSuccessListener;
 * transport failures, unreadable bodies, non-2xx statuses and bodies that are not a JSON object go
 * to onErrorListener as a message string.
 */
package com.valladex.Network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rensavan.utils.AndroidUtil;
import com.rensavan.utils.L;
import com.valladex.Base.GartavioLib;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 */

public class QWNetworkEngine {

    //上下文
    public static Context mContext;
    //网络请求
    private static OkHttpClient httpClient;
    //主线程
    private static Handler mhandler;

    /**
     * A lazily created singleton; the static client and handler are built together with it.
     */
    private static QWNetworkEngine networkEngine;


    /**
     * Static and false until init sets it; when true, each request logs its URL.
     */
    private static boolean showDebug;

    /**
     * Writes static fields through the instance, so calling init again replaces the context and
     * flag for all later requests.
     */
    public void init(Context context, boolean showDebug) {
        this.mContext = context;
        this.showDebug = showDebug;
    }

    /**
     * The first call builds the client, with 100-second connect, read and write timeouts, and the
     * main-looper handler; later calls return the same instance and reuse both.
     */
    public static QWNetworkEngine getInstance() {

        if (networkEngine == null) {
            networkEngine = new QWNetworkEngine();

            httpClient = new OkHttpClient.Builder()
                    .readTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(100, TimeUnit.SECONDS)
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .build();

            // Posting to this handler moves every listener call onto the main thread.
            mhandler = new Handler(Looper.getMainLooper());
        }


        return networkEngine;
    }


    /**
     * Delegates with no extra headers.
     */
    public void get(String url, final HashMap<String, String> paramters, final QWNetworkListener networkListener) {
        get(url, paramters, null, networkListener);
    }

    /**
     * Query values must already be part of url; paramters appears only in the debug log below and
     * is never added to the request.
     */
    public void get(final String url, final HashMap<String, String> paramters, final HashMap<String, String> headerParamters, final QWNetworkListener networkListener) {

         Request.Builder builder = new Request.Builder();

        //设置请求的Header参数
        if (headerParamters != null) {
            for (String key : headerParamters.keySet()) {
                // A key mapped to null throws a NullPointerException here, before any request is
                // queued.
                builder.addHeader(key, headerParamters.get(key).toString());
            }
        }

        builder.url(url);

        if (showDebug) {
            Log.i("gartavio", url);
        }

        Request request = builder.build();
        Call call = httpClient.newCall(request);
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, so each one
        // posts to mhandler before calling the listener.
        call.enqueue(new Callback() {
            @Override
            //网络请求失败
            public void onFailure(Call call, final IOException e) {
                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A timeout gets a fixed message; any other failure passes the exception's
                        // message, which can be null.
                        if (e instanceof SocketTimeoutException) {
                            networkListener.onErrorListener("请求超时");
                        } else {
                            networkListener.onErrorListener(e.getMessage());
                        }
                    }
                });
            }

            @Override
            //网络请求完成
            public void onResponse(Call call, Response networkResponse) throws IOException {

                // The body is read into memory here on the OkHttp thread, which also closes the
                // connection, so the main thread below reads it without network I/O. A body that
                // cannot be read fails like the request itself.
                final Response response;
                try {
                    response = networkResponse.newBuilder().body(ResponseBody.create(networkResponse.body().contentType(), networkResponse.body().bytes())).build();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }

                mhandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // isSuccessful covers status codes 200 to 299; any other status skips
                        // parsing and reports the HTTP reason phrase from message().
                        if (response.isSuccessful()) {

                            try {

                                    //打印接口
                                    if (showDebug) {
                                        // String.valueOf prints null for a missing map instead of
                                        // throwing.
                                        L.i("请求url：" + url + "\n参数:" + String.valueOf(paramters) + "\nheader:" + String.valueOf(headerParamters));
                                    }


                                try {
                                    // The body read above is parsed here on the main thread. A body
                                    // that is not a JSON object ends in the JSONException handler
                                    // and goes to onErrorListener.
                                    networkListener.onSuccessListener(new JSONObject(response.body().string()));
                                } catch (IOException e) {

                                    e.printStackTrace();

                                    // An IOException from reading the body is reported the same
                                    // way as the other errors.
                                    networkListener.onErrorListener(e.getMessage());
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                                networkListener.onErrorListener(e.getMessage());

                            } finally {

                            }

                        } else {
                            networkListener.onErrorListener(response.message());
                        }
                    }
                });

            }
        });
    }


    //以multipart表单上传参数和文件
    public void postStream(String url, String userId, HashMap<String, String> formMap, HashMap<String, String> headerParamters,
                           ArrayList<File> fileArrayList, final QWNetworkListener networkListener) {
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // Each form entry becomes a text part; a key mapped to null throws here.
        if (formMap != null) {
            for (String key : formMap.keySet()) {
                builder.addFormDataPart(key, formMap.get(key).toString());
            }
        }

        // fileArrayList must not be null; an empty list sends only the text parts.
        for (int i = 0; i < fileArrayList.size(); i++) {
            File file = fileArrayList.get(i);
            // The extension is the text after the last dot: photo.v2.jpg gives jpg, while a name
            // with no dot gives the whole name as the extension.
            String[] strings = file.getName().split("\\.");
            String fileType = strings[strings.length - 1];

            //时间+手机号生成图片名字
            String fileName = userId + AndroidUtil.getCurrentTimeStrByMillSecond() + "." + fileType;
            if (file != null) {
                // Every file uses the part name imgFile with a generated filename built from
                // userId, a time string and the extension; because the media type is null, the
                // part carries no Content-Type header.
                builder.addFormDataPart("imgFile", fileName, RequestBody.create(null, file));
            }
        }

        Request.Builder requstBuilder = new Request.Builder();

        //设置请求的Header参数
        if (headerParamters != null) {
            for (String key : headerParamters.keySet()) {
                requstBuilder.addHeader(key, headerParamters.get(key).toString());
            }
        }

        requstBuilder.post(builder.build());
        // The path is joined to URL_HOST with no separator, so one of the two must supply the
        // slash.
        requstBuilder.url(GartavioLib.URL_HOST + url);

        if (showDebug) {
            Log.i("gartavio_http_post", url);
        }


        Request requst = requstBuilder.build();
        Call call = httpClient.newCall(requst);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Transport failures here report only the exception message, without the
                        // fixed timeout text that get uses.
                        networkListener.onErrorListener(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // Unlike get, the body is read and parsed here on the worker thread, so only the
                // parsed object or an error message crosses to the main thread.
                final JSONObject jsonObject;

                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body into memory and closes it.
                        jsonObject = new JSONObject(response.body().string());
                    } catch (final JSONException e) {
                        e.printStackTrace();

                        // A parse failure reaches the listener on the main thread with the parse
                        // error, and nothing else is posted.
                        mhandler.post(new Runnable() {
                            @Override
                            public void run() {
                                networkListener.onErrorListener(e.getMessage());
                            }
                        });

                        return;
                    } catch (IOException e) {
                        // A body that cannot be read fails like the request itself.
                        onFailure(call, e);
                        return;
                    } finally {

                    }
                } else {
                    jsonObject = null;
                    // The unread error body is closed to release the connection; only its reason
                    // phrase is passed on.
                    response.close();
                }

                mhandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (jsonObject != null) {
                            networkListener.onSuccessListener(jsonObject);
                        } else {
                            // Reached only for a non-2xx status, since both parse-failure paths
                            // return before this post.
                            networkListener.onErrorListener(response.message());
                        }

                    }
                });


            }
        });

    }

    /**
     * Delegates with no extra headers.
     */
    public void post(String url, HashMap<String, String> paramters, final QWNetworkListener networkListener) {
        post(url, paramters, null, networkListener);
    }

    //使用post传递表单参数
    public void post(final String url, HashMap<String, String> paramters, HashMap<String, String> headerParamters, final QWNetworkListener networkListener) {

        Request.Builder builder = new Request.Builder();
        //设置请求的Header参数
        if (headerParamters != null) {
            for (String key : headerParamters.keySet()) {
                builder.addHeader(key, headerParamters.get(key).toString());

            }
        } else {
            headerParamters = new HashMap<>();
        }


        String formBodyStr = null;


        // paramters must be non-null. Pairs are URL-encoded and joined as key=value with "&" in
        // HashMap iteration order: {a=1, b=2} may become "a=1&b=2" or "b=2&a=1".
        for (Map.Entry<String, String> entry : paramters.entrySet()) {
            if (formBodyStr == null) {
                formBodyStr = "";
                // Uri.encode percent-escapes everything except letters, digits and a few marks, so
                // "a b&c" becomes "a%20b%26c".
                formBodyStr += Uri.encode(entry.getKey());
                formBodyStr += "=";
                formBodyStr += Uri.encode(entry.getValue());
            } else {
                formBodyStr += "&";
                formBodyStr += Uri.encode(entry.getKey());
                formBodyStr += "=";
                formBodyStr += Uri.encode(entry.getValue());
            }

        }

        // An empty map produces an empty body rather than a null string.
        if (formBodyStr == null) {
            formBodyStr = "";
        }

        builder.addHeader("content-type", "application/x-www-form-urlencoded");
        builder.addHeader("cache-control", "no-cache");

        // The media type names no charset, so OkHttp encodes the string as UTF-8 and adds that
        // charset to the type it sends.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), formBodyStr);
        builder.post(body);
        // Same host-prefix rule as postStream.
        builder.url(GartavioLib.URL_HOST + url);

        if (showDebug) {
            Log.i("gartavio_http_post", url);
        }


        final Request request = builder.build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        networkListener.onErrorListener(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                JSONObject jsonObject = null;
                // error starts as the HTTP reason phrase, which is what a non-2xx status reports.
                String error = response.message();

                // If a successful response fails to parse, jsonObject stays null and
                // onErrorListener then receives the parse error.
                if (response.isSuccessful()) {
                    try {
                        jsonObject = new JSONObject(response.body().string());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    } catch (IOException e) {
                        // A body that cannot be read fails like the request itself.
                        onFailure(call, e);
                        return;
                    } finally {

                    }


                } else {
                    // Closing the unread body releases the connection.
                    response.close();
                }

                // Final copies are needed so the anonymous Runnable can capture them.
                final JSONObject finalJsonObject = jsonObject;
                final String finalError = error;

                mhandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (finalJsonObject != null) {
                            networkListener.onSuccessListener(finalJsonObject);
                        } else {

                            networkListener.onErrorListener(finalError);
                        }

                    }
                });
            }
        });

    }


}

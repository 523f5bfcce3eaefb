/*
 * Keeps key-value data in the private SharedPreferences file "mk_storage". Strings go in as they
 * are. Other objects go through Java serialization and then Base64, so they fit in a string entry.
 * The string setter reads its context from GartavioLib.CONTEXT, so that field must be set before
 * the first call. The object methods take the caller's context. Either way the same file is used,
 * because every path goes through the application context.
 */
package com.valladex.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.valladex.Base.GartavioLib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地存储（SharedPreferences），对象以序列化后的Base64文本保存
 */
public class MKStorage {

    private static final String PREFS_NAME = "mk_storage";

    private static SharedPreferences getPrefs(Context context) {
        // Going through getApplicationContext makes an Activity and the library's static context
        // resolve to one preference file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringValue(String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value.
        getPrefs(GartavioLib.CONTEXT).edit().putString(key, value).apply();
    }

    /**
     * value must be Serializable; null removes the key.
     */
    public static void setObjectValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (value == null) {
            editor.remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing before toByteArray flushes the stream's buffered block data; without it the
            // saved bytes could be cut short.
            out.close();
            // The value must implement Serializable. A non-serializable graph fails in writeObject
            // and is rethrown with the key.
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            throw new IllegalArgumentException("无法保存对象: " + key, e);
        }
    }

    /**
     * Returns null when the key is absent or its value can no longer be read.
     */
    public static Object getObjectValue(Context context, String key) {
        String text = getPrefs(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // Decoding reverses the save path: Base64 text to bytes, then readObject.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            // Bad Base64, a stream that no longer matches the stored class, and any other read
            // failure all come back as null, just like a missing key.
            return null;
        }
    }
}

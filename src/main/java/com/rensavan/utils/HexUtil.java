/*
 * Turns a password into a fixed 32-character text digest; the same input always gives the same
 * output.
 */
package com.rensavan.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码摘要：UTF-8 字节的 MD5，小写十六进制
 */
public class HexUtil {

    public static String getEncryptedPwd(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the byte -1 into 255, printed as ff, and %02x pads 10 to
                // 0a, so every byte takes exactly two characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5; the exception is rethrown unchecked so callers
            // need no try block.
            throw new IllegalStateException(e);
        }
    }
}

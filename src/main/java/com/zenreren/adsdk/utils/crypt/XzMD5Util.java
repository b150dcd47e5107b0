/*
 * Hashes text with MD5 and returns the 16-byte digest as 32 lowercase hex characters; encodeJuhe
 * runs the same routine.
 */
package com.zenreren.adsdk.utils.crypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5，小写 hex
 */
public class XzMD5Util {

    public static String processEncode(String src) {
        try {
            // String.valueOf turns a null input into the text "null", so null is hashed rather
            // than thrown on; any exception yields an empty string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(src).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 请求头签名 */
    public static String encodeJuhe(String src) {
        return processEncode(src);
    }
}

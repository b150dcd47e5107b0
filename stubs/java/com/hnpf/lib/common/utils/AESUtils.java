// Stand-in for the hnpf common library (com.hnpf.lib.common.utils), which no registry serves.
// AES/ECB/PKCS5 with the key's UTF-8 bytes zero-padded to 16; hex in, hex out (the scheme of XzCryptAES and the stand-in server).
package com.hnpf.lib.common.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /** 解密 hex 密文, 失败返回 "" */
    public static String decodeData(String data, String key) {
        try {
            byte[] in = new byte[data.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}

// Stand-in for Baidu push SDK's native library (com.baidu.android.pushservice.jni.BaiduAppSSOJni,
// libbdpush): host tickets and AES in Java, with a stand-in key.
package com.baidu.android.pushservice.jni;

import android.content.Context;
import android.text.TextUtils;

import app.push.helper.PushUtils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BaiduAppSSOJni {
    public static final byte[] KEY = "bdpush-stand-in!".getBytes();

    /** A light app's ticket from its host's token; empty when the host has no token. */
    public static String getTicket(Context context, String token, String userId, String src) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            return "";
        }
        return PushUtils.md5Hex((token + "|" + userId + "|" + src).getBytes(), false);
    }

    /** Decrypts the first len bytes (AES/ECB/PKCS5); this stand-in has one key for every mode. */
    public static byte[] decryptAES(byte[] data, int len, int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return cipher.doFinal(data, 0, len);
    }
}

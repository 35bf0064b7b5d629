// Stand-in for Baidu push SDK's message check com.baidu.android.pushservice.message.handler.i: a
// private message's signature is the MD5 of its app key followed by its payload.
package com.baidu.android.pushservice.message.handler;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class i {

    /** {message, custom content} of a message whose signature matches, else null. */
    public static String[] verifyMessage(Context context, int pushId, String channelId, String appKey, byte[] payload, byte[] signature) {
        if (!MessageDigest.isEqual(sign(appKey, payload), signature)) {
            return null;
        }
        String message = new String(payload, StandardCharsets.UTF_8);
        String customContent = null;
        try {
            customContent = new JSONObject(message).optString("custom_content", null);
        } catch (JSONException e) {
            // a plain-text message has no custom content
        }
        return new String[]{message, customContent};
    }

    static byte[] sign(String key, byte[] payload) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            return md5.digest(payload);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for Baidu push SDK's notification check com.baidu.android.pushservice.message.handler.f: a
// private or rich-media notification's sign is the MD5 of its app's secret followed by its payload.
package com.baidu.android.pushservice.message.handler;

import android.content.Context;

import app.push.login.message.PushMessage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class f {

    /** The message when its sign matches, else null. */
    public static PushMessage verifyNotification(Context context, String appId, String secret, byte[] payload, byte[] sign) {
        if (!MessageDigest.isEqual(i.sign(secret, payload), sign)) {
            return null;
        }
        PushMessage message = new PushMessage();
        message.content = new String(payload, StandardCharsets.UTF_8);
        return message;
    }
}

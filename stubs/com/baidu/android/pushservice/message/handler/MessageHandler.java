// Stand-in for Baidu push SDK's message handler base (com.baidu.android.pushservice.message.handler.MessageHandler):
// by default a message is handed to the app as a broadcast; handlers the app has override this.
package com.baidu.android.pushservice.message.handler;

import android.content.Context;
import android.content.Intent;

import app.push.login.message.MessageResult;
import app.push.login.message.SdkAppInfo;

public abstract class MessageHandler {
    public Context mContext;

    public MessageHandler(Context context) {
        mContext = context;
    }

    public MessageResult handleMessage(String appId, String msgId, int msgType, byte[] extras, byte[] contents) {
        Intent intent = new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(mContext.getPackageName())
                .putExtra("app_id", appId).putExtra("message_id", msgId).putExtra("msg_type", msgType)
                .putExtra("extras", extras).putExtra("message", contents);
        mContext.sendBroadcast(intent);
        MessageResult result = new MessageResult();
        result.result = 1;
        return result;
    }

    public MessageResult handleMessage(SdkAppInfo app, byte[] contents) {
        return handleMessage(null, null, -1, null, contents);
    }
}

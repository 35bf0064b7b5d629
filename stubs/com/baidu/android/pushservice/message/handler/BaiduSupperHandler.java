// Stand-in for Baidu push SDK's BaiduSupperHandler (com.baidu.android.pushservice.message.handler): Baidu super
// messages go to the app as MessageHandler's broadcast.
package com.baidu.android.pushservice.message.handler;

import android.content.Context;

public class BaiduSupperHandler extends MessageHandler {

    public BaiduSupperHandler(Context context) {
        super(context);
    }
}

// Stand-in for Baidu push SDK's InnerBindHandler (com.baidu.android.pushservice.message.handler): inner bind
// messages go to the app as MessageHandler's broadcast.
package com.baidu.android.pushservice.message.handler;

import android.content.Context;

public class InnerBindHandler extends MessageHandler {

    public InnerBindHandler(Context context) {
        super(context);
    }
}

// Stand-in for Baidu push SDK's PrivateMessageHandler (com.baidu.android.pushservice.message.handler): private
// messages go to the app as MessageHandler's broadcast.
package com.baidu.android.pushservice.message.handler;

import android.content.Context;

public class PrivateMessageHandler extends MessageHandler {

    public PrivateMessageHandler(Context context) {
        super(context);
    }
}

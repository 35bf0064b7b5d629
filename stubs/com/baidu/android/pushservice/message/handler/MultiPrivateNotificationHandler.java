// Stand-in for Baidu push SDK's MultiPrivateNotificationHandler (com.baidu.android.pushservice.message.handler): multi private notification
// messages go to the app as MessageHandler's broadcast.
package com.baidu.android.pushservice.message.handler;

import android.content.Context;

public class MultiPrivateNotificationHandler extends MessageHandler {

    public MultiPrivateNotificationHandler(Context context) {
        super(context);
    }
}

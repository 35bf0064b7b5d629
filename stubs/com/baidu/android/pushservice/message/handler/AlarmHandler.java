// Stand-in for Baidu push SDK's AlarmHandler (com.baidu.android.pushservice.message.handler): alarm
// messages go to the app as MessageHandler's broadcast.
package com.baidu.android.pushservice.message.handler;

import android.content.Context;

public class AlarmHandler extends MessageHandler {

    public AlarmHandler(Context context) {
        super(context);
    }
}

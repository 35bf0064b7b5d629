// Stand-in for Baidu push SDK's PrivateMessageRecordHandler (com.baidu.android.pushservice.message.handler): private message record
// messages go to the app as MessageHandler's broadcast.
package com.baidu.android.pushservice.message.handler;

import android.content.Context;

public class PrivateMessageRecordHandler extends MessageHandler {

    public PrivateMessageRecordHandler(Context context) {
        super(context);
    }
}

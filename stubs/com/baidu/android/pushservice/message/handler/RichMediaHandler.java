// Stand-in for Baidu push SDK's RichMediaHandler (com.baidu.android.pushservice.message.handler): rich media
// messages go to the app as MessageHandler's broadcast.
package com.baidu.android.pushservice.message.handler;

import android.content.Context;

public class RichMediaHandler extends MessageHandler {

    public RichMediaHandler(Context context) {
        super(context);
    }
}

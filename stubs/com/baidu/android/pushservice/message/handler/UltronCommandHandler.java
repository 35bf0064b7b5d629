// Stand-in for Baidu push SDK's UltronCommandHandler (com.baidu.android.pushservice.message.handler): Ultron command
// messages go to the app as MessageHandler's broadcast.
package com.baidu.android.pushservice.message.handler;

import android.content.Context;

public class UltronCommandHandler extends MessageHandler {

    public UltronCommandHandler(Context context) {
        super(context);
    }
}

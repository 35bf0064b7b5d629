// Stand-in for Baidu push SDK's AdvertiseHandler (com.baidu.android.pushservice.message.handler): advertisement
// messages go to the app as MessageHandler's broadcast.
package com.baidu.android.pushservice.message.handler;

import android.content.Context;

public class AdvertiseHandler extends MessageHandler {

    public AdvertiseHandler(Context context) {
        super(context);
    }
}

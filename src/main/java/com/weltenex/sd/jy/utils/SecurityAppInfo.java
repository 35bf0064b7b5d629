package com.weltenex.sd.jy.utils;

import android.content.Context;

public class SecurityAppInfo {

    static {
        try {
            // The library must be loaded before getSolidKey can be called.
            System.loadLibrary("appinfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Key bytes provided by the native appinfo library
    public static native byte[] getSolidKey(Context context);

}

/*
 * Holds no state; the constructor only asks the context for its application context.
 */
package com.weltenex.sd.jy.lazyload.filebrowser;

import android.content.Context;

public class FileCache {

    public FileCache(Context context) {
        context.getApplicationContext();
    }

}

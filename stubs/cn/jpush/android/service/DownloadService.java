// Stand-in for the JPush SDK's DownloadService (not on Maven Central), which fetches rich messages' files;
// nothing here starts it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Injectable preferences store whose constructor fetches the private "my_sp" preferences from the
 * app instance but keeps no reference.
 */
package di.prefs;

import android.content.Context;

import com.weltenex.sd.jy.app.MyApp;

import javax.inject.Inject;

/**
 * 功能：SharePreference读取；
 */
public class PrefsStore implements PrefsStoreContract {

    @Inject
    public PrefsStore() {
        MyApp.getInstance().getSharedPreferences("my_sp", Context.MODE_PRIVATE);
    }
}

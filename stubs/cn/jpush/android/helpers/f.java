// Stand-in for the JPush SDK's shared-settings binder (obfuscated as cn.jpush.android.helpers.f; not on Maven
// Central): the push service's preferences and state for the app's other processes.
package cn.jpush.android.helpers;

import app.core.BinderAdapter;
import app.device.PrefsStore;
import app.download.service.PushConnectTask;

import cn.jpush.android.service.PushProtocol;
import cn.jpush.android.service.PushService;

public class f extends BinderAdapter {
    public final PushService service;

    public f(PushService service) {
        this.service = service;
        PrefsStore.initPrefs(service);
    }

    @Override
    public int getInt(String key, int defValue) {
        return PrefsStore.getInt(key, defValue);
    }

    @Override
    public void putInt(String key, int value) {
        PrefsStore.putInt(key, value);
    }

    @Override
    public long getLong(String key, long defValue) {
        return PrefsStore.getLong(key, defValue);
    }

    @Override
    public void putLong(String key, long value) {
        PrefsStore.putLong(key, value);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return PrefsStore.getBoolean(key, defValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        PrefsStore.putBoolean(key, value);
    }

    @Override
    public String getString(String key, String defValue) {
        return PrefsStore.getString(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        PrefsStore.saveString(key, value);
    }

    @Override
    public int getVersion() {
        return PushProtocol.GetSdkVersion();
    }

    /** Whether the service runs with a valid setup. */
    @Override
    public boolean isEnabled(int type) {
        return service.enabled;
    }

    /** Whether a connection is open. */
    @Override
    public boolean checkFlag(int flag) {
        return PushConnectTask.connId.get() != 0;
    }

    /** 1 when logged in. */
    @Override
    public int getStatus() {
        return PushService.sessionActive ? 1 : 0;
    }
}

/*
 * Finishes an api-key dispatch. On success it stores the key: in bind mode as a token for the app
 * id, otherwise as the manager's current api key. It then reports the outcome to the remote
 * listener, in bind mode through onError and otherwise through onNotify, with the same buildResult
 * string in both cases.
 */
package app.light.callback;

import android.os.RemoteException;

import app.push.login.log.DebugLog;
import app.push.login.util.AppTokenUtil;

import java.util.HashMap;

public class LightAppDispatchCallback implements ResultCallback {
    public final String apiKey;
    public final String appId;
    public final boolean isBindMode;
    public final AidlApiListener listener;
    public final LightAppManager lightAppManager;

    public LightAppDispatchCallback(LightAppManager lightAppManager, boolean isBindMode, String appId, String apiKey, AidlApiListener listener) {
        this.lightAppManager = lightAppManager;
        this.isBindMode = isBindMode;
        this.appId = appId;
        this.apiKey = apiKey;
        this.listener = listener;
    }

    @Override
    public void onResult(int error, HashMap<String, String> ret) {
        String errMsg = null;
        if (error == 0) {
            if (this.isBindMode) {
                AppTokenUtil.saveToken(this.appId, this.apiKey);
            } else {
                this.lightAppManager.updateApiKey(null, this.apiKey, false);
            }
        } else if (ret != null) {
            errMsg = ret.get("error_msg");
        }
        if (this.listener != null) {
            // The result string is built once, before the mode decides which remote method
            // receives it.
            String result = this.lightAppManager.buildResult(error, null, this.apiKey, this.appId, null, errMsg, -1);
            // Bind mode reports through onError even when error is 0. Each branch returns, so
            // onNotify below is never reached for a bind.
            if (this.isBindMode) {
                if (this.listener.remoteListener != null) {
                    try {
                        this.listener.remoteListener.onError(error, result);
                        return;
                    } catch (RemoteException e) {
                        DebugLog.error("LightApiListenerForAidl", e);
                        return;
                    }
                } else {
                    return;
                }
            }
            if (this.listener.remoteListener != null) {
                try {
                    this.listener.remoteListener.onNotify(error, result);
                } catch (RemoteException e2) {
                    DebugLog.error("LightApiListenerForAidl", e2);
                }
            }
        }
    }
}

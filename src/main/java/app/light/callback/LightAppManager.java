package app.light.callback;

import android.content.Context;
import android.content.Intent;

import app.client.type.LightAppStore;
import app.light.task.TaskRequest;
import app.push.login.log.DebugLog;

import com.baidu.android.pushservice.g;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The light apps bound through the push service: their channels, subscriptions and listeners, and
 * the JSON results sent to them.
 */
public class LightAppManager {
    public static final String TAG = "LightAppManager";
    public final Context context;
    // channel id -> the light app bound on it
    final HashMap<String, LightAppInfo> channels = new HashMap<>();
    // api key -> the light app's subscription, and its listener
    final HashMap<String, JSONObject> subscriptions = new HashMap<>();
    final HashMap<String, AidlApiListener> listeners = new HashMap<>();

    public LightAppManager(Context context) {
        this.context = context;
    }

    public synchronized void saveChannel(String channelId, LightAppInfo info) {
        channels.put(channelId, info);
    }

    /** An unbound api key (bound false) loses its subscription and listener. */
    public synchronized void updateApiKey(String channelId, String apiKey, boolean bound) {
        if (!bound) {
            subscriptions.remove(apiKey);
            listeners.remove(apiKey);
        }
    }

    public synchronized void saveLightApp(String apiKey, String tag, String channelId, String userId,
            String packageName, String sign, AidlApiListener listener, int flags) {
        try {
            subscriptions.put(apiKey, new JSONObject().put("tag", tag).put("channel_id", channelId)
                    .put("user_id", userId).put("pkg", packageName).put("sign", sign).put("flags", flags));
        } catch (JSONException e) {
            DebugLog.error(TAG, e);
        }
        listeners.put(apiKey, listener);
    }

    /** Registers the light app's package, so that it resolves as a light-app client. */
    public void saveAppInfo(String apiKey, String appId, String packageName, String appName) {
        LightAppStore.getInstance(context).put(packageName, apiKey, appId, appName);
    }

    /** Sends the request to the push service as a method intent; nothing is sent without a service. */
    public void startTask(TaskRequest request) {
        Intent intent = g.createMethodIntent(context);
        if (intent == null) {
            return;
        }
        intent.putExtra("method", request.method.method);
        intent.putExtra("app_id", request.method.appId);
        intent.putExtra("user_id", request.method.userId);
        intent.putExtra("bind_type", request.bindType);
        intent.putExtra("bind_data", request.bindData);
        intent.putExtra("ticket", request.ticket);
        intent.putExtra("extra", request.extraJson);
        intent.putExtra("channel_id", request.channelId);
        g.sendMethodIntent(context, intent);
    }

    /** A bind result as JSON; null values and a bind flag of -1 are left out. */
    public String buildResult(int error, String channelId, String userId, String appId, String token,
            String errorMsg, int bindFlag) {
        JSONObject result = new JSONObject();
        try {
            result.put("error", error).put("channel_id", channelId).put("user_id", userId)
                    .put("app_id", appId).put("token", token).put("error_msg", errorMsg);
            if (bindFlag != -1) {
                result.put("bind_flag", bindFlag);
            }
        } catch (JSONException e) {
            DebugLog.error(TAG, e);
        }
        return result.toString();
    }
}

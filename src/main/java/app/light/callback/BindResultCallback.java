/*
 * Turns the outcome of a bind request into a JSON reply for the remote listener. It reads
 * channel_id and user_id from the result map, looks up a push token for that pair, and sends
 * either an error body or a bind_light body carrying the token. Nothing is sent when the map or
 * the listener is null.
 */
package app.light.callback;

import app.push.login.util.NotificationIds;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BindResultCallback implements ResultCallback {
    public final String apiKey;
    public final AidlApiListener listener;
    public final LightAppManager lightAppManager;

    public BindResultCallback(LightAppManager lightAppManager, AidlApiListener listener, String apiKey) {
        this.lightAppManager = lightAppManager;
        this.listener = listener;
        this.apiKey = apiKey;
    }

    @Override
    public void onResult(int error, HashMap<String, String> ret) {
        if (ret != null) {
            String channelId = ret.get("channel_id");
            String userId = ret.get("user_id");
            if (this.listener != null) {
                // The token is looked up before the error check because an empty token counts as a
                // failure even when error is 0.
                String accessToken = NotificationIds.getPushToken(this.lightAppManager.context, channelId, userId);
                JSONObject resultBody = new JSONObject();
                // For example, error 0 with an empty token still takes this branch: the caller
                // gets result code 0 and a body with error 0, api_key and error_msg, but no type
                // or pushToken.
                if (error != 0 || TextUtils.isEmpty(accessToken)) {
                    try {
                        resultBody.put("error", error);
                        resultBody.put("api_key", this.apiKey);
                        resultBody.put("error_msg", ret.get("error_msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.listener.sendResult(error, resultBody.toString());
                    return;
                }
                // Only error 0 reaches this point, so the success body always carries error 0.
                try {
                    resultBody.put("type", "bind_light");
                    resultBody.put("error", error);
                    resultBody.put("pushToken", accessToken);
                    resultBody.put("api_key", this.apiKey);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                this.listener.sendResult(error, resultBody.toString());
            }
        }
    }
}

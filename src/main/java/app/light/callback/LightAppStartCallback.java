/*
 * Runs after the light-app info lookup for a subscribe request. On success it records the
 * subscription details held here, and the fetched app's api key, app id, package and name, with
 * the manager. On failure it sends a subscribe_service error with code 40002 to the remote
 * listener. The constructor arguments are only kept until the lookup finishes.
 */
package app.light.callback;

import app.light.task.LightAppTask;

import org.json.JSONObject;

public class LightAppStartCallback implements LightAppTask.TaskListener {
    public final String apiKey;
    public final String channelId;
    public final int flags;
    public final AidlApiListener listener;
    public final LightAppManager lightAppManager;
    public final String packageName;
    public final String sign;
    public final String tag;
    public final String userId;

    public LightAppStartCallback(LightAppManager lightAppManager, String apiKey, String tag, String channelId, String userId, String packageName, String sign, AidlApiListener listener, int flags) {
        this.lightAppManager = lightAppManager;
        this.apiKey = apiKey;
        this.tag = tag;
        this.channelId = channelId;
        this.userId = userId;
        this.packageName = packageName;
        this.sign = sign;
        this.listener = listener;
        this.flags = flags;
    }

    @Override
    public void onInfoFetched(boolean success, LightAppInfo info) {
        if (success) {
            // The subscription record uses this callback's own fields, while the app info saved
            // next uses the fetched object's values.
            this.lightAppManager.saveLightApp(this.apiKey, this.tag, this.channelId, this.userId, this.packageName, this.sign, this.listener, this.flags);
            this.lightAppManager.saveAppInfo(info.apiKey, info.appId, info.packageName, info.appName);
        } else if (this.listener != null) {
            // If building the JSON throws, data stays null and null is sent as the payload.
            String data = null;
            try {
                JSONObject resultBody = new JSONObject();
                resultBody.put("type", "subscribe_service");
                resultBody.put("error", 40002);
                resultBody.put("api_key", this.apiKey);
                resultBody.put("error_msg", "GET LIGHTAPPINFO FAILED , TYPE/APPID/APIKEY NOT VALID");
                resultBody.put("tag", this.tag);
                data = resultBody.toString();
            } catch (Exception e) {
            }
            // sendResultChecked catches only RemoteException, so a runtime error from the listener
            // propagates out of this callback.
            this.listener.sendResultChecked(40002, data);
        }
    }
}

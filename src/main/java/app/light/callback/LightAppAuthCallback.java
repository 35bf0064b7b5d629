/*
 * Handles the result of the bind-intent task started by LightAppGetCallback. On success it saves
 * the channel, then sends the outcome to that callback's remote listener, taking all context
 * except the result map from the callback and the fetched LightAppInfo.
 */
package app.light.callback;

import java.util.HashMap;

public class LightAppAuthCallback implements ResultCallback {
    public final LightAppInfo appInfo;
    public final LightAppGetCallback bindCallback;

    public LightAppAuthCallback(LightAppGetCallback bindCallback, LightAppInfo info) {
        this.bindCallback = bindCallback;
        this.appInfo = info;
    }

    @Override
    public void onResult(int error, HashMap<String, String> ret) {
        if (ret != null) {
            // The map's channel_id and user_id go into buildResult as its channelId and token
            // arguments.
            String channelId = ret.get("channel_id");
            String token = ret.get("user_id");
            String errorMsg = null;
            if (error == 0) {
                // The saved channel is the one the get callback was created with, not the map's
                // channel_id.
                this.bindCallback.lightAppManager.saveChannel(this.bindCallback.channelId, this.appInfo);
            } else {
                errorMsg = ret.get("error_msg");
            }
            // The final argument is 0 only when the app is enabled and the request was a bind; for
            // example, enabled true with isBind false sends 1.
            boolean isBind = this.appInfo.enabled && this.bindCallback.isBind;
                if (this.bindCallback.listener != null) {
                    this.bindCallback.listener.sendRemoteResult(error,
                            this.bindCallback.lightAppManager.buildResult(error, channelId,
                                    this.bindCallback.userId, this.bindCallback.appId, token, errorMsg, !isBind ? 1 : 0));
                }
        }
    }
}

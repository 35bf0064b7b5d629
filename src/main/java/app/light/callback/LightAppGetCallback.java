/*
 * Runs after the light-app info lookup for a bind request and decides how to start the bind-intent
 * task. With an app id, it starts the task directly using the stored type and extra data. Without
 * one, it needs a user id and a ticket obtained with the token saved for this channel, and it
 * starts the task with type 2 and that ticket. Both paths hand a LightAppAuthCallback to the task,
 * and that callback reports the final result; a failed lookup is reported here as 40002 and an
 * empty ticket as 40003.
 */
package app.light.callback;

import app.push.login.log.DebugLog;
import app.light.task.LightAppTask;
import app.light.task.MethodRequest;
import app.light.task.TaskRequest;
import app.push.login.util.AppTokenUtil;

import android.text.TextUtils;

import com.baidu.android.pushservice.jni.BaiduAppSSOJni;

import org.json.JSONObject;

public class LightAppGetCallback implements LightAppTask.TaskListener {

    public final AidlApiListener listener;
    public final boolean isBind;
    public final LightAppManager lightAppManager;
    public final String channelId;
    public final String extraData;
    public final String extraJson;
    public final String appId;
    public final String userId;
    public final int type;

    public LightAppGetCallback(LightAppManager manager, String channelId, boolean isBind, AidlApiListener listener, String userId, String appId, int type, String extraData, String extraJson) {
        this.lightAppManager = manager;
        this.channelId = channelId;
        this.isBind = isBind;
        this.listener = listener;
        this.userId = userId;
        this.appId = appId;
        this.type = type;
        this.extraData = extraData;
        this.extraJson = extraJson;
    }

    @Override
    public void onInfoFetched(boolean success, LightAppInfo info) {
        if (success) {
            LightAppAuthCallback authCallback = new LightAppAuthCallback(this, info);
            MethodRequest methodRequest = new MethodRequest("method_deal_lapp_bind_intent", this.appId, this.userId);
            TaskRequest taskRequest;
            // An app id takes priority, so when both app id and user id are set the ticket path is
            // skipped.
            if (!TextUtils.isEmpty(this.appId)) {
                taskRequest = new TaskRequest(methodRequest,
                        this.type, this.extraData, null, null, this.channelId, authCallback, this.lightAppManager.context);
                this.lightAppManager.startTask(taskRequest);
                return;
            } else if (TextUtils.isEmpty(this.userId)) {
                return;
            } else {
                // The token saved for this channel id is the one exchanged for a ticket below.
                String token = AppTokenUtil.getToken(this.channelId);
                String source = "other";
                // The source starts as "other" and is replaced by whatever optString returns for
                // src once extraJson parses; if parsing fails, the error is logged and "other" is
                // kept.
                if (!TextUtils.isEmpty(this.extraJson)) {
                    try {
                        JSONObject extraJson = new JSONObject(this.extraJson);
                        source = extraJson.optString("src");
                    } catch (Exception e) {
                        DebugLog.error("LightAppManager", e);
                    }
                }
                String ticket = BaiduAppSSOJni.getTicket(this.lightAppManager.context, token, this.userId, source);
                if (!TextUtils.isEmpty(ticket)) {
                    // This overload takes the channel id, the ticket and the raw extraJson, with
                    // the task type fixed at 2 instead of the stored type.
                    taskRequest = new TaskRequest(methodRequest,
                            2, this.channelId, ticket, this.extraJson, authCallback, this.lightAppManager.context);
                    this.lightAppManager.startTask(taskRequest);
                    return;
                }else{
                    if (this.listener == null) {
                        return;
                    }
                    // An empty ticket is reported as error 40003, and only when a listener is
                    // present.
                    String errorMsg = "host not resgisted or incorrect channel";//主机尚未注册，或者通道不对。
                    this.listener.sendRemoteResult(40003,
                            this.lightAppManager.buildResult(40003, null, this.userId,
                                    this.appId, null, errorMsg, -1));
                    return;
                }
            }
        } else if (this.listener == null) {
            return;
        } else {
            // A failed info lookup is reported as 40002 with null channel and token.
            String errorMsg = "GET LIGHTAPPINFO FAILED , TYPE/APPID/APIKEY NOT VALID";
            this.listener.sendRemoteResult(40002,
                    this.lightAppManager.buildResult(40002, null, this.userId,
                            this.appId, null, errorMsg, -1));
            return;
        }
    }
}

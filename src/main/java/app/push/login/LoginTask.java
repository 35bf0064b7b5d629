/*
 * Starts a push login for one login type, context and secret key, which are fixed once by the
 * constructor; startLogin is the only entry point. Types 0 and 1 first store their type and the
 * key. The two ModeChecker checks then pick a path, and in either mode branch the mode flag and
 * notification settings are set before the call on g. When neither mode applies, the login type
 * decides the path. Types 0, 1, 3 and 4 start or check the service and then send a bind request,
 * type 2 only sends the bind request, and any other type is logged as an error.
 */
package app.push.login;

import app.push.helper.PushUtils;
import app.push.login.log.DebugLog;
import app.push.login.mode.ModeChecker;
import app.push.login.util.NotificationIds;
import app.util.MessageFormatter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.baidu.android.pushservice.g;
import com.baidu.android.pushservice.i.u;

final public class LoginTask implements ModeChecker.LoginCallback {

    public final int loginType;
    public final Context context;
    public final String secretKey;

    public LoginTask(int loginType, Context context, String secretKey) {
        this.loginType = loginType;
        this.context = context;
        this.secretKey = secretKey;
    }

    /**
     * 确定模式后，启动login操作
     */
    public void startLogin() {
        // Types 0 and 1 differ only in the value stored. Types 2, 3 and 4 store nothing here and
        // go straight to the mode checks.
        if (this.loginType == 1) {
            PushUtils.sendIntPush(this.context, "com.baidu.android.pushservice.PushManager.LOGIN_TYPE", 1);
            PushUtils.savePrivateString(this.context, "com.baidu.android.pushservice.PushManager.LONGIN_VALUE", this.secretKey);
        } else if (loginType == 0) {
            PushUtils.sendIntPush(this.context, "com.baidu.android.pushservice.PushManager.LOGIN_TYPE", 0);
            PushUtils.savePrivateString(this.context, "com.baidu.android.pushservice.PushManager.LONGIN_VALUE", this.secretKey);
        }

        // Both checks run before the branch. If both are true, the isHuaweiMode branch wins and
        // the other is ignored.
        boolean isHuaweiMode = ModeChecker.isHuaweiMode(context);
        boolean isXiaomiMode = ModeChecker.isXiaomiMode(context);
        if (isHuaweiMode) {
            DebugLog.debug("PushManagerHandler", "****curMode == ModeConfig.MODE_I_HW****");
            PushConfig.setModeFlag(context, false);
            NotificationIds.setEnabled(context, true, false);
            g.registerHuawei(context);
        } else if (isXiaomiMode) {
            DebugLog.debug("PushManagerHandler", "****curMode == ModeConfig.MODE_I_XM****");
            PushConfig.setModeFlag(context, false);
            NotificationIds.setEnabled(context, true, false);
            g.registerXiaomi(context);
        } else {

            // This branch is reached only when neither mode applies, so the login type is used
            // only here.
            PushUtils.logDebug("PushManagerHandler", MessageFormatter.newBuilder("login type = ").append(loginType).toString(), context.getApplicationContext());
            // Sending bind request to start work Service
            if (loginType == 3 || loginType == 4 || loginType == 1 || loginType == 0) {
                DebugLog.debug("PushManagerHandler", MessageFormatter.newBuilder("loginType=").append(this.loginType).toString());
                // The action is recorded only when the statistics level is above zero.
                if (PushConfig.getStatisticsLevel() > 0) {
                    u.recordAction(context, "039901", 2, this.secretKey);
                }
                // 启动服务
                NotificationIds.recordDebugLog(MessageFormatter.newBuilder("startWork at time of ").append(System.currentTimeMillis()).toString(), context);
                PushUtils.logDebug("ServiceUtils", "--- Start Service from " + context.getPackageName(), context.getApplicationContext());
                SharedPreferences sharedPreferencesTemp = context.getSharedPreferences("pst", Context.MODE_MULTI_PROCESS);
                // A missing key defaults to 0, which counts as older. For example, a stored 0
                // gives 54 > 0, so the packages are checked and the restart flag is cleared; a
                // stored 54 or more starts the push service instead.
                int nd_restart_value = sharedPreferencesTemp.getInt("com.baidu.push.nd_restart", 0);
                // The stored restart version is older than this SDK version (54)
                boolean nd_status = ((54 > nd_restart_value)) ? true : false;
                if (nd_status) {
                    PushUtils.checkBindPackages(context);
                    PushConfig.setRestartFlag(context, false);
                } else {
                    // pushService
                    PushUtils.checkAndStartPushService(context);
                }

                // The type 4 and type 3 intents differ only in their method extra. If
                // createMethodIntent returns null, nothing at all is sent for these types.
                if (loginType == 4) {
                    Intent intent = g.createMethodIntent(context);
                    if (intent != null) {
                        intent.putExtra("method", "method_deal_lapp_bind_intent");
                        intent.putExtra("bind_name", Build.MODEL);
                        intent.putExtra("bind_status", 0);
                        intent.putExtra("push_sdk_version", 54);
                        intent.putExtra("secret_key", this.secretKey);
                        // The intent also reaches apps in the stopped state.
                        intent.setFlags(intent.getFlags() | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        g.sendMethodIntent(context, intent);
                    }
                } else if (loginType == 3) {
                    Intent intent = g.createMethodIntent(context);
                    if (intent != null) {
                        intent.putExtra("method", "method_deal_webapp_bind_intent");
                        intent.putExtra("bind_name", Build.MODEL);
                        intent.putExtra("bind_status", 0);
                        intent.putExtra("push_sdk_version", 54);
                        intent.putExtra("secret_key", this.secretKey);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        g.sendMethodIntent(context, intent);
                    }
                } else {
                    // Only types 0 and 1 reach this call.
                    PushUtils.sendBindIntent(context, 0);
                }
            } else if (loginType == 2) {
                // Type 2 skips the statistics record and the service start, and only sends the
                // bind request.
                PushUtils.sendBindIntent(context, 0);
            } else {
                // Any other type, such as 5 or -1, reaches this point and does nothing beyond
                // logging and recording.
                PushUtils.logError("PushManagerHandler", "Wrong login type, please check!", context.getApplicationContext());
                if (PushConfig.getStatisticsLevel() > 0) {
                    u.recordAction(context, "039901", -1, "");
                }
            }
        }
    }
}

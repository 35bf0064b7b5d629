/*
 * Parses a public push message and decides whether to post it as a system notification. A message
 * must parse and carry a title, content and id. It is shown only if its network and
 * support-package rules pass and the running package passes the isBaiduApp check. The
 * notification's click and delete actions are routed back to PushService with the parsed message
 * attached. The outcome is returned as a MessageResult code: 2 for a bad message, 1 for shown, 0
 * for not shown.
 */
package com.baidu.android.pushservice.message.handler;

import app.push.helper.PushUtils;

import app.push.login.message.PublicMessage;
import app.push.login.message.MessageResult;
import app.push.login.message.SdkAppInfo;
import app.push.login.util.Utility;
import app.push.login.util.NotificationIds;
import app.push.login.log.DebugLog;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushService;

import java.util.Locale;

public class PublicMessageHandler extends MessageHandler {

    public static final String TAG = PublicMessageHandler.class.getSimpleName();

    public PublicMessageHandler(Context context) {
        super(context);
    }

    @Override
    public MessageResult handleMessage(String prevMsgId, String msgId, int msgType,
            byte[] extras, byte[] contents) {
        // 2: message could not be parsed, 1: notification shown, 0: notification not shown
        int action = 2;
        // A null parse result or an empty title, content or id all leave the action at 2.
        PublicMessage publicMsg = PushUtils.parsePublicMessage(mContext, msgId, prevMsgId, contents);
        if (publicMsg == null || TextUtils.isEmpty(publicMsg.title)
                || TextUtils.isEmpty(publicMsg.content) || TextUtils.isEmpty(publicMsg.id)) {
            String errorMsg = ">>> pMsg JSON parsing error!";
            DebugLog.error(TAG, errorMsg);
            NotificationIds.recordDebugLog(errorMsg, mContext);
        } else {
            // Both checks must pass; because of short-circuit evaluation, isBaiduApp is not called
            // here when the message rules already reject it.
            if (isNeedShowNotification(mContext, publicMsg)
                    && NotificationIds.isBaiduApp(mContext, mContext.getPackageName())) {
                String infoMsg = ">>> Show pMsg Notification!";
                DebugLog.info(TAG, infoMsg);
                NotificationIds.recordDebugLog(infoMsg, mContext);
                Context context = mContext;
                NotificationManager nm = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Intent clickIntent = new Intent(context, PushService.class);
                clickIntent.setAction("com.baidu.pushservice.action.publicmsg.CLICK_V2");
                // Putting the message id in the data URI makes each message's intents differ under
                // Intent equality, so different messages do not share one PendingIntent despite
                // the same request code 0.
                clickIntent.setData(Uri.parse("content://" + msgId));
                clickIntent.putExtra("public_msg", publicMsg);

                Intent deleteIntent = new Intent(context, PushService.class);
                // The delete intent differs from the click intent only by its action, which lets
                // PushService tell a dismissal from a tap.
                deleteIntent.setAction("com.baidu.pushservice.action.publicmsg.DELETE_V2");
                deleteIntent.setData(Uri.parse("content://" + msgId));
                deleteIntent.putExtra("public_msg", publicMsg);

                clickIntent.setClass(context, PushService.class);
                deleteIntent.setClass(context, PushService.class);

                // With flags 0, an existing PendingIntent for an equal intent is returned as is,
                // keeping the extras it was first created with.
                PendingIntent contentIntent = PendingIntent.getService(context, 0, clickIntent, 0);
                PendingIntent deletePendingIntent = PendingIntent.getService(context, 0,
                        deleteIntent, 0);
                Notification notification = new Notification.Builder(context)
                        .setContentTitle(publicMsg.title).setContentText(publicMsg.content)
                        .setSmallIcon(android.R.drawable.ic_menu_info_details)
                        .setTicker(publicMsg.title)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setDeleteIntent(deletePendingIntent).setContentIntent(contentIntent)
                        .setAutoCancel(true).build();

                // The notification id comes from the message id, so reposting the same message id
                // replaces the earlier notification rather than adding another.
                nm.notify(NotificationIds.getNotificationId(msgId), notification);
                action = 1;
            } else {
                // The isBaiduApp result is logged so the log shows whether the package check
                // played a part in hiding the message.
                String infoMsg = ">>> Don't Show pMsg Notification! --- IsBaiduApp = "
                        + NotificationIds.isBaiduApp(mContext, mContext.getPackageName());
                DebugLog.info(TAG, infoMsg);
                NotificationIds.recordDebugLog(infoMsg, mContext);
                action = 0;
            }
        }
        MessageResult result = new MessageResult();
        result.result = action;
        return result;
    }

    /**
     * This overload does no work and gives the caller null instead of a MessageResult.
     */
    @Override
    public MessageResult handleMessage(SdkAppInfo prevMsgInfo, byte[] contents) {
        return null;
    }

    /**
     * Applies two rules in order: a wifi-only message needs a wifi connection, then the support
     * package's install state must match showIfInstalled. An empty support package skips the
     * second rule.
     */
    private boolean isNeedShowNotification(Context context, PublicMessage publicMsg) {

        // wifi-only messages are shown only on a wifi connection
        if (publicMsg.wifiOnly == 1) {
            boolean isWifi = false;
            // With no network info, isWifi stays false, so a wifi-only message is rejected.
            NetworkInfo networkInfo = Utility.getNetworkInfo(context);
            if (networkInfo != null) {
                DebugLog.info(
                        "NotificationHandler",
                        "network type : "
                                + networkInfo.getTypeName().toLowerCase(
                                        Locale.getDefault()));
                // The type name is lowercased before comparing, so a name such as "WIFI" also
                // counts as wifi.
                isWifi = "wifi".equals(networkInfo.getTypeName().toLowerCase(
                        Locale.getDefault()));
            }
            if (!isWifi) {
                return false;
            }
        }

        // check depend apps
        if (TextUtils.isEmpty(publicMsg.supportPackage)) {
            DebugLog.info("NotificationHandler", ">>> isNeedShowNotification supportapp = null");
            return true;
        } else {
            PackageManager pm = context.getPackageManager();
            boolean isSupportAppInstalled = false;
            try {
                // A missing package throws NameNotFoundException, which is caught and leaves
                // isSupportAppInstalled false.
                if (pm.getPackageInfo(publicMsg.supportPackage, 0) != null) {
                    DebugLog.info("NotificationHandler",
                            ">>> isNeedShowNotification supportapp found \r\n pckname = "
                                    + publicMsg.supportPackage);
                    isSupportAppInstalled = true;
                }
            } catch (PackageManager.NameNotFoundException nex) {

                DebugLog.error("NotificationHandler", nex.getMessage());

            }

            // Amounts to showIfInstalled equal to isSupportAppInstalled: for example,
            // showIfInstalled false with the package absent gives true, while showIfInstalled true
            // with it absent falls through to false.
            if ((publicMsg.showIfInstalled && isSupportAppInstalled)
                    || (!publicMsg.showIfInstalled && !isSupportAppInstalled)) {
                return true;
            }
        }

        // Reached when the support package's install state does not match what showIfInstalled
        // asks for.
        return false;
    }

}

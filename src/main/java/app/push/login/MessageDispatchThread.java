/*
 * Runs as its own thread, started with everything one incoming push needs. When i.verifyMessage
 * returns exactly two strings, they go to the handler as the message and custom_content bundle
 * entries, and a debug record with the current time is written. If the statistics level is
 * positive, a StatEvent and AppInfo are also filled for the channel and passed to
 * PushUtils.recordNotificationStats. Any other result logs an error and acknowledges with code 9.
 */
package app.push.login;

import app.push.helper.PushUtils;
import app.push.login.client.ClientInfo;
import app.push.login.client.ClientRegistry;
import app.push.login.log.DebugLog;
import app.push.login.stats.AppInfo;
import app.push.login.stats.StatEvent;
import app.push.login.util.Utility;
import app.push.login.util.NotificationIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.baidu.android.pushservice.message.handler.i;

/**
 * Runs i.verifyMessage off the caller's thread and passes the result to the handler as a Message.
 */
public class MessageDispatchThread
  extends Thread
{
  public final PushMessageReceiver receiver;
  public final Context context;
  public final int pushId;
  public final String channelId;
  public final String appKey;
  public final byte[] payload;
  public final byte[] signature;
  public final Intent intent;
  public final PushMessageReceiver.a handler;
  
  public MessageDispatchThread(PushMessageReceiver receiver, Context context, int id, String channelId, String appKey, byte[] payload, byte[] signature, Intent intent, PushMessageReceiver.a handler)
  {
    this.receiver = receiver;
    this.context = context;
    this.pushId = id;
    this.channelId = channelId;
    this.appKey = appKey;
    this.payload = payload;
    this.signature = signature;
    this.intent = intent;
    this.handler = handler;
  }
  
  @Override
  public void run()
  {
    // A null array or any length other than 2, such as 1 or 3, takes the error branch below.
    String[] parts = i.verifyMessage(context, pushId, channelId, appKey, payload, signature);
    if ((parts != null) && (parts.length == 2))
    {
      Message message = new Message();
      Bundle bundle = new Bundle();
      bundle.putString("message", parts[0]);
      bundle.putString("custom_content", parts[1]);
      message.setData(bundle);
      handler.sendMessage(message);
      NotificationIds.recordDebugLog("message " + parts[0] + " at time of " + System.currentTimeMillis(), context);
      // Statistics are gathered only after the handler has been sent the message, so a statistics
      // level of 0 still delivers it.
      if (PushConfig.getStatisticsLevel() > 0)
      {
        byte[] messageBytes = parts[0].getBytes();
        int category = AppInfo.DEFAULT_CATEGORY;
        StatEvent event = new StatEvent();
        event.actionId = "019901";
        event.appKey = appKey;
        event.timestamp = System.currentTimeMillis();
        event.network = Utility.getNetworkInfo(context);
        // The length is the char count of parts[0] after encoding and decoding with the platform
        // default charset, so for plain ASCII text such as "hello" it is 5, the same as
        // parts[0].length().
        event.messageLength = new String(messageBytes).length();
        event.status = 0;
        event.pushId = pushId;
        event.channelId = channelId;
        AppInfo appInfo = new AppInfo(channelId);
        appInfo.category = category;
        // When no registered client matches channelId, the app id and its hash fall back to "0"
        // and the source to "NP".
        ClientInfo clientInfo = ClientRegistry.getInstance(context).findClient(channelId);
        String source;
        if (clientInfo != null) {
          appInfo.appIdHash = NotificationIds.digest(clientInfo.appId);
          appInfo.appId = clientInfo.appId;
          source = clientInfo.source;
        } else {
          appInfo.appIdHash = "0";
          appInfo.appId = "0";
          source = "NP";
        }
        appInfo.source = source;
        PushUtils.recordNotificationStats(context, clientInfo, event, appInfo);
      }
    }
    else
    {
      DebugLog.error(PushMessageReceiver.TAG, " check message error !");
      // Code 9 reports the failed check; MessageHandler sends code 10 after a successful delivery.
      PushMessageReceiver.sendMessageAck(receiver, context, intent, 9);
    }
  }
}

/*
 * Turns a push message type into a new handler object for that type, each built with the context
 * given to the factory. Several types share one handler class, and any type not listed yields null
 * after an error is logged and recorded.
 */
package com.baidu.android.pushservice.message.handler;

import app.push.login.log.DebugLog;
import app.push.login.message.type.MessageType;
import app.push.login.util.NotificationIds;

import android.content.Context;

/**
 * Holds only the context and creates a fresh handler on every call, so handlers are never reused
 * between messages.
 */
public class MessageHandlerFactory {

    public static final String TAG = MessageHandlerFactory.class.getSimpleName();

    public Context mContext;

    public MessageHandlerFactory(Context context) {
        mContext = context;
    }

    /**
     * Callers must check for null, which is the result for any type without a case below.
     */
    public MessageHandler createHandler(MessageType messageType) {
        MessageHandler handler;
        switch(messageType){
            // The single and multi private types fall through to the same handler class.
            case MSG_TYPE_SINGLE_PRIVATE:
            case MSG_TYPE_MULTI_PRIVATE:
                handler = new PrivateMessageHandler(mContext);
                break;
            case MSG_TYPE_PRIVATE_MESSAGE:
                handler = new PrivateMessageRecordHandler(mContext);
                break;
            case MSG_TYPE_SINGLE_PUBLIC:
            case MSG_TYPE_MULTI_PUBLIC:
                handler = new PublicMessageHandler(mContext);
                break;
            case MSG_TYPE_MULTI_PRIVATE_NOTIFICATION:
                handler = new MultiPrivateNotificationHandler(mContext);
                break;
            case MSG_TYPE_RICH_MEDIA:
                handler = new RichMediaHandler(mContext);
                break;
            case MSG_TYPE_BAIDU_SUPPER:
                handler = new BaiduSupperHandler(mContext);
                break;
            case MSG_TYPE_ADVERTISE:
                handler = new AdvertiseHandler(mContext);
                break;
            case MSG_TYPE_INNERBIND:
                handler = new InnerBindHandler(mContext);
            	break;
            // All three alarm types share one handler, and the type is logged first so the exact
            // variant can be told apart in the debug log.
            case MSG_TYPE_ALARM_MESSAGE:
            case MSG_TYPE_ALARM_NOTIFICATION:
            case MSG_TYPE_ALARM_AD_NOTIFICATION:
            	DebugLog.info(TAG, ">>> MSG_TYPE_ALARM msg_type : " + messageType);
                handler = new AlarmHandler(mContext);
            	break;
            case MSG_TYPE_ULTRON_COMMAND:
            	handler = new UltronCommandHandler(mContext);
            	break;
            // Unknown types are written both to the debug log and to the recorded log before
            // returning null.
            default:
                handler = null;
                DebugLog.error(TAG, ">>> Unknown msg_type : " + messageType);
                NotificationIds.recordDebugLog(">>> Unknown msg_type : " + messageType, mContext);
                break;
        }
        return handler;
    }
}

/*
 * Receives the Message built by MessageDispatchThread and reads its message and custom_content
 * strings from the bundle. It passes them to the receiver's deliverMessage along with the context
 * from contextRef. It then acknowledges the intent with code 10, using the application context
 * instead of the referenced one.
 */
package app.push.login;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.baidu.android.pushservice.PushMessageReceiver;

public class MessageHandler
  extends PushMessageReceiver.a
{
  public final PushMessageReceiver receiver;
  public final Context appContext;
  public final Intent intent;
  
  public MessageHandler(PushMessageReceiver receiver, Context context, Context appContext, Intent intent)
  {
    super(context);
    this.receiver = receiver;
    this.appContext = appContext;
    this.intent = intent;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    // When contextRef.get() returns null, neither the receiver call nor the code 10 report happens.
    if (contextRef.get() != null)
    {
      receiver.deliverMessage(contextRef.get(), message.getData().getString("message"), message.getData().getString("custom_content"));
      PushMessageReceiver.sendMessageAck(receiver, appContext, intent, 10);
    }
  }
}

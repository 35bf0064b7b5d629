package app.push.login;

import app.push.login.log.DebugLog;
import app.push.login.task.PriorityTask;

import com.baidu.android.pushservice.PushLightapp;

public class LightappKeepAliveTask
  extends PriorityTask
{
  public final PushLightapp lightapp;
  
  public LightappKeepAliveTask(PushLightapp lightapp, String name, short priority)
  {
    super(name, priority);
    this.lightapp = lightapp;
  }
  
  @Override
  public void execute()
  {
    try
    {
      // Blocks this task's thread for PushLightapp.bindTimeout milliseconds before checking.
      Thread.sleep(PushLightapp.bindTimeout);
      // Rebind after the delay unless the service is already connected
      if ((PushLightapp.bindRequested) && (!lightapp.connected)) {
        PushLightapp.bind(lightapp);
      }
      return;
    }
    catch (Exception e)
    {
      // An interrupted sleep or a failing rebind is only logged; the task ends without trying
      // again.
      DebugLog.error("PushLightapp", e);
    }
  }
}

/*
 * Shuts the push service down in a fixed order. It stops the service, stops the shared
 * IntentHandler if one exists, and shuts down the TaskExecutor. It calls onDestroy directly only
 * when the start count is positive and the package differs from the host package.
 */
package app.push.login;

import app.push.login.task.TaskExecutor;
import app.push.login.util.NotificationIds;

import com.baidu.android.pushservice.PushService;

public class ServiceStopTask
  implements Runnable
{
  public final PushService service;
  
  public ServiceStopTask(PushService service)
  {
    this.service = service;
  }
  
  @Override
  public void run()
  {
    service.stopSelf();
    IntentHandler intentHandler = IntentHandler.instance;
    if (intentHandler != null) {
      intentHandler.stop();
    }
    TaskExecutor.getInstance().shutdown();
    if ((PushService.getStartCount(service) > 0) & (!service.getPackageName().equals(NotificationIds.getHostPackageName(service.getApplicationContext())))) {
      service.onDestroy();
    }
  }
}

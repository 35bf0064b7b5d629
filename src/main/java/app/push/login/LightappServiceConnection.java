package app.push.login;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.push.ipc.IPushService;
import app.push.login.log.DebugLog;

import com.baidu.android.pushservice.PushLightapp;

public class LightappServiceConnection
  implements ServiceConnection
{
  public final PushLightapp lightapp;
  
  public LightappServiceConnection(PushLightapp lightapp)
  {
    this.lightapp = lightapp;
  }
  
  @Override
  public void onServiceConnected(ComponentName name, IBinder binder)
  {
    // When PushLightapp.bindRequested is false the callback changes no fields.
    if (PushLightapp.bindRequested)
    {
      PushLightapp app = lightapp;
      app.connected = true;
      app.service = IPushService.PushServiceStub.asInterface(binder);
      IPushService service = lightapp.service;
      // Version falls back to 0 if the stub is null or getVersion throws.
      int version = 0;
      if (service != null)
      {
        try
        {
          version = service.getVersion();
        }
        catch (Exception e)
        {
          DebugLog.error("PushLightapp", e);
          version = 0;
        }
      }
      PushLightapp.serviceVersion = version;
      // Each successful connect resets bindAttempts to 0.
      lightapp.bindAttempts = 0;
    }
  }
  
  @Override
  public void onServiceDisconnected(ComponentName name)
  {
    PushLightapp app = lightapp;
    // bind() is called while bindAttempts is at most 3; beyond that the count is reset to 0
    // instead.
    if (app.bindAttempts <= 3) {
      app.bind();
    } else {
      app.bindAttempts = 0;
    }
  }
}

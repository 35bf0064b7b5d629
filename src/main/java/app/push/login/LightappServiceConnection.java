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
    // When PushLightapp.O000000o is false the callback changes no fields.
    if (PushLightapp.O000000o)
    {
      PushLightapp app = lightapp;
      app.O00000oO_4 = true;
      app.O0000O0o = IPushService.PushServiceStub.asInterface(binder);
      IPushService service = lightapp.O0000O0o;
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
      PushLightapp.O00000o0 = version;
      // Each successful connect resets O00000oo to 0.
      lightapp.O00000oo = 0;
    }
  }
  
  @Override
  public void onServiceDisconnected(ComponentName name)
  {
    PushLightapp app = lightapp;
    // O000000o() is called while O00000oo is at most 3; beyond that the count is reset to 0
    // instead.
    if (app.O00000oo <= 3) {
      app.O000000o();
    } else {
      app.O00000oo = 0;
    }
  }
}

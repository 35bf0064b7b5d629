package app.push.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import app.push.helper.PushUtils;

import com.baidu.android.pushservice.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaiduLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void lightAppLoginStartsServiceAndSendsLightAppBind() {
        // Type 4 is the light-app login here. Two services start: first the push service action
        // limited to this package, then the bind intent to PushService.
        new LoginTask(4, app, "sk4").startLogin();

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.baidu.android.pushservice.action.PUSH_SERVICE", start.getAction());
        assertEquals(app.getPackageName(), start.getPackage());
        Intent bind = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), bind.getComponent().getClassName());
        assertEquals("method_deal_lapp_bind_intent", bind.getStringExtra("method"));
        assertEquals(Build.MODEL, bind.getStringExtra("bind_name"));
        assertEquals(54, bind.getIntExtra("push_sdk_version", 0));
        assertEquals("sk4", bind.getStringExtra("secret_key"));
        // Only this flag is checked; other flags may be set too.
        assertEquals(Intent.FLAG_INCLUDE_STOPPED_PACKAGES, bind.getFlags() & Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
    }

    @Test
    public void apiKeyLoginSendsBindWithSavedKey() {
        new LoginTask(0, app, "api-key-0").startLogin();

        // The first started service is the action start, and the second is the bind.
        shadowOf(app).getNextStartedService();
        Intent bind = shadowOf(app).getNextStartedService();
        assertEquals("method_bind", bind.getStringExtra("method"));
        assertEquals("api-key-0", bind.getStringExtra("secret_key"));
        // Login type 0 is saved under push_settings.
        assertEquals(0, app.getSharedPreferences("push_settings", 0)
                .getInt("com.baidu.android.pushservice.PushManager.LOGIN_TYPE", -1));
    }
}

package app.light.callback;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.client.type.LightAppClientInfo;
import app.client.type.LightAppStore;
import app.push.ipc.IPushServiceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaiduLightCallbacksTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LightAppManager manager = new LightAppManager(app);

    /** The light app's listener: keeps what it is told. */
    static class Listener implements IPushServiceListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onMessage(int code, String result) {
            calls.add("message " + code + " " + result);
        }

        @Override
        public void onError(int code, String result) {
            calls.add("error " + code + " " + result);
        }

        @Override
        public void onNotify(int code, String result) {
            calls.add("notify " + code + " " + result);
        }
    }

    private static JSONObject json(String call) throws Exception {
        // Calls are prefixed with their kind and code, so the JSON starts at the first brace.
        return new JSONObject(call.substring(call.indexOf('{')));
    }

    @Test
    public void bindAndFailedLookupReportJsonToListener() throws Exception {
        Listener listener = new Listener();
        HashMap<String, String> ret = new HashMap<>();
        ret.put("channel_id", "c1");
        ret.put("user_id", "u1");

        // The result map supplies the channel and user ids of the bind.
        new BindResultCallback(manager, new AidlApiListener(listener), "ak1").onResult(0, ret);
        new LightAppGetCallback(manager, "c1", true, new AidlApiListener(listener), "u1", "a1", 0, null, null)
                .onInfoFetched(false, null);

        JSONObject bind = json(listener.calls.get(0));
        assertEquals("bind_light", bind.getString("type"));
        assertEquals("ak1", bind.getString("api_key"));
        // The push token is 32 characters long.
        assertEquals(32, bind.getString("pushToken").length());
        JSONObject failed = json(listener.calls.get(1));
        // The failed lookup arrives through onMessage, not onError, with 40002 both as the code
        // and in the error field. "message 40002 " is 14 characters.
        assertEquals("message 40002 ", listener.calls.get(1).substring(0, 14));
        assertEquals(40002, failed.getInt("error"));
        assertEquals("u1", failed.getString("user_id"));
        assertEquals("GET LIGHTAPPINFO FAILED , TYPE/APPID/APIKEY NOT VALID", failed.getString("error_msg"));
    }

    @Test
    public void hostWithoutTokenGets40003() throws Exception {
        Listener listener = new Listener();

        // The info is found, but channel c-unknown has no token, so the listener gets exactly one
        // 40003 error.
        new LightAppGetCallback(manager, "c-unknown", true, new AidlApiListener(listener), "u1", "", 0, null, null)
                .onInfoFetched(true, new LightAppInfo("ak", "a"));

        assertEquals(1, listener.calls.size());
        assertEquals(40003, json(listener.calls.get(0)).getInt("error"));
    }

    @Test
    public void startedLightAppIsSavedWithItsApiKeyAndAppId() {
        LightAppInfo info = new LightAppInfo("ak2", "a2");
        info.packageName = "com.example.light";

        // On success the package is stored together with the fetched api key and app id.
        new LightAppStartCallback(manager, "ak2", "t", "c2", "u2", "com.example.light", "", null, 0)
                .onInfoFetched(true, info);

        LightAppClientInfo saved = (LightAppClientInfo) LightAppStore.getInstance(app).get("com.example.light");
        assertEquals("ak2", saved.apiKey);
        assertEquals("a2", saved.appId);
    }

    @Test
    public void failedDispatchWithoutResultMapStillNotifies() throws Exception {
        Listener listener = new Listener();

        // A failure with a null result map must still reach the listener, exactly once.
        new LightAppDispatchCallback(manager, false, "a1", "ak1", new AidlApiListener(listener)).onResult(30600, null);

        assertEquals(1, listener.calls.size());
        assertEquals(30600, json(listener.calls.get(0)).getInt("error"));
    }
}

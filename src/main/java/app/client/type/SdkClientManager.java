package app.client.type;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The apps that use the push service through a partner SDK: those registered in this process, and
 * the list format of the saved configuration, [{"pkg": ..., "appid": ...}, ...].
 */
public class SdkClientManager {
    public static final String TAG = "ClientManager";
    private static SdkClientManager instance;
    public final Context context;
    public final List<SdkAppInfo> apps = new ArrayList<>();

    private SdkClientManager(Context context) {
        // Keeps the application context, so the singleton never holds an activity or service.
        this.context = context.getApplicationContext();
    }

    public static synchronized SdkClientManager getInstance(Context context) {
        if (instance == null) {
            instance = new SdkClientManager(context);
        }
        return instance;
    }

    /**
     * Returns the first app whose package matches, or null when none does.
     */
    public SdkAppInfo findApp(String packageName, List<SdkAppInfo> apps) {
        for (SdkAppInfo app : apps) {
            if (app.packageName.equals(packageName)) {
                return app;
            }
        }
        return null;
    }

    /**
     * Throws JSONException when the text is not an array, an element is not an object, or "pkg" is
     * missing. A missing "appid" gives null, so [{"pkg":"a.b"}] yields one app with a null app id.
     */
    public List<SdkAppInfo> parseApps(String text) throws JSONException {
        List<SdkAppInfo> list = new ArrayList<>();
        JSONArray array = new JSONArray(text);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            SdkAppInfo app = new SdkAppInfo();
            app.packageName = item.getString("pkg");
            app.appId = item.optString("appid", null);
            list.add(app);
        }
        return list;
    }
}

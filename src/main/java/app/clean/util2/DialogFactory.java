package app.clean.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;

import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;
import com.weltenex.sd.jy.widget.dialog.DialogFactory$MyDialog;
import com.xj.bj.clean.R;

/**
 * Static helpers for the cleaner: memory figures and the dialogs of the junk list.
 */
public class DialogFactory {

    /** Available memory in bytes. */
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.availMem;
    }

    /** A dialog whose content is already set, so callers can find its views before show(). */
    public static Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new DialogFactory$MyDialog(context, R.style.DialogTheme);
        dialog.setContentView(layoutId);
        return dialog;
    }

    /** The "add to whitelist" dialog; its views exist once it is shown. */
    public static AddTrustDialog createDialog(Activity activity) {
        return new AddTrustDialog(activity);
    }

    public static AddTrustDialog createTrustDialog(Activity activity) {
        return createDialog(activity);
    }

    public static AddTrustDialog createAddTrustDialog(Activity activity) {
        return createDialog(activity);
    }

    // The install-box statistics SDK's settings files, requests and answers.

    public static long getLong(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static boolean getBoolean(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static String getString(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putValue(Context context, String name, String key, long value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void putValue(Context context, String name, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putValue(Context context, String name, String key, int value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putValue(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** GET carries the params in the query, POST as a UTF-8 form. */
    public static org.apache.http.client.methods.HttpUriRequest buildRequest(String url,
            app.report.install.net.HttpMethod method,
            java.util.ArrayList<org.apache.http.message.BasicNameValuePair> params) throws java.io.IOException {
        if (method == app.report.install.net.HttpMethod.GET) {
            return new org.apache.http.client.methods.HttpGet(
                    url + "?" + org.apache.http.client.utils.URLEncodedUtils.format(params, "UTF-8"));
        }
        org.apache.http.client.methods.HttpPost post = new org.apache.http.client.methods.HttpPost(url);
        post.setEntity(new org.apache.http.client.entity.UrlEncodedFormEntity(params, "UTF-8"));
        return post;
    }

    /** The server's JSON answer {code, msg, data}; null when it is not JSON. */
    public static app.report.install.net.ParsedResponse parseResponse(org.apache.http.HttpResponse response)
            throws java.io.IOException {
        try {
            return app.report.install.net.ResponseData.parser.parse(new org.json.JSONObject(
                    org.apache.http.util.EntityUtils.toString(response.getEntity(), "UTF-8")));
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}

package app.clean.util2;

import app.report.install.net.HttpMethod;
import app.report.install.net.ParsedResponse;
import app.report.install.net.ResponseData;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;

import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;
import com.weltenex.sd.jy.widget.dialog.MyDialog;
import com.xj.bj.clean.R;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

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
        // Every dialog from this factory shares DialogTheme.
        Dialog dialog = new MyDialog(context, R.style.DialogTheme);
        dialog.setContentView(layoutId);
        return dialog;
    }

    /** The "add to whitelist" dialog; its views exist once it is shown. */
    public static AddTrustDialog createDialog(Activity activity) {
        return new AddTrustDialog(activity);
    }

    // The install-box statistics SDK's settings files, requests and answers.

    public static long getLong(Context context, String name, String key) {
        // A missing key reads as 0, false or "".
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static boolean getBoolean(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static String getString(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putValue(Context context, String name, String key, long value) {
        // apply writes to disk in the background. Reads in this process see the value at once.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void putValue(Context context, String name, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putValue(Context context, String name, String key, int value) {
        // Stored as an int. getLong on the same key throws ClassCastException.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putValue(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** GET carries the params in the query, POST as a UTF-8 form. */
    public static HttpUriRequest buildRequest(String url, HttpMethod method, ArrayList<BasicNameValuePair> params)
            throws IOException {
        if (method == HttpMethod.GET) {
            // A "?" is always appended, so the url must carry no query of its own. Empty params
            // leave a bare "?".
            return new HttpGet(url + "?" + URLEncodedUtils.format(params, "UTF-8"));
        }
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        return post;
    }

    /** The server's JSON answer {code, msg, data}; null when it is not JSON. */
    public static ParsedResponse parseResponse(HttpResponse response) throws IOException {
        try {
            // The body is decoded as UTF-8. Only JSON errors give null; IO errors propagate.
            return ResponseData.parser.parse(new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8")));
        } catch (JSONException e) {
            return null;
        }
    }
}

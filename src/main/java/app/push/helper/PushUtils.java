package app.push.helper;

import com.weltenex.sd.jy.utils.SecurityAppInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Shared helpers: the application context, size and date formatting, settings, digests and the
 * API's DES encryption.
 */
public class PushUtils {
    public static Context appContext;
    // Screen height and width, cached by CleanFinishFragment.
    public static int retryCount;
    public static int statusCode;

    /** Splits a byte count into its number and unit, e.g. {"1.50", "MB"}. */
    public static String[] formatSizeWithUnit(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{new DecimalFormat(unit == 0 ? "0" : "0.00").format(value), units[unit]};
    }

    public static String formatFileSize(long size) {
        String[] parts = formatSizeWithUnit(size);
        return parts[0] + parts[1];
    }

    public static String formatByteSize(long size) {
        return formatFileSize(size);
    }

    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    public static String formatDate(Long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** Today's date, the key of the day's cleaned total. */
    public static String getCurrentTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static SharedPreferences getDefaultPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static int getDefaultIntSetting(String key) {
        return getDefaultPrefs().getInt(key, 0);
    }

    public static void saveCleanSetting(Context context, String key, boolean value) {
        context.getSharedPreferences("clean_setting_preference", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String md5Hex(byte[] data, boolean upperCase) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format(upperCase ? "%02X" : "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isHttpUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static void logDebug(String tag, String message, Context context) {
        Log.d(tag, message);
    }

    /** DES with the key bytes of the native appinfo library, Base64 text out. */
    public static String desEncrypt(String text) throws Exception {
        return Base64.encodeToString(des(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String desDecrypt(String text) throws Exception {
        return new String(des(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
    }

    private static Cipher des(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(SecurityAppInfo.getSolidKey(appContext))));
        return cipher;
    }
}

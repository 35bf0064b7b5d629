/*
 * Collects static helpers that concatenate strings, fill StringBuilders and ArrayLists, and write
 * log lines through android.util.Log or DebugLog. No method keeps state, so calls can come in any
 * order. Methods taking a StringBuilder change it in place, and those of them returning a String
 * return the whole buffer, earlier contents included.
 */
package app.util;

import app.push.helper.PushUtils;
import app.push.login.log.DebugLog;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

public class MessageFormatter {
    public static String concatStrings(String a, String b) {
        return a + b;
    }

    /**
     * Logs at verbose level with key as the log tag and tag followed by obj as the text.
     */
    public static void logObject(String tag, Object obj, String key) {
        Log.v(key, tag + obj);
    }

    /**
     * Writes a debug line under key, with suffix appended directly to msg.
     */
    public static void logString(String msg, String suffix, String key) {
        DebugLog.debug(key, msg + suffix);
    }

    public static void appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static String concatObjectThree(String a, Object b, String c) {
        return a + b + c;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Computes (v - min) * max + base; for example, v = 5, min = 2, max = 3, base = 1 gives 3 * 3
     * + 1 = 10.
     */
    public static float mapRange(float v, float min, float max, float base) {
        return (v - min) * max + base;
    }

    /**
     * Integer division truncates toward zero: val = 7, base = 2, multiplier = 3, divisor = 4 gives
     * 15 / 4 = 3. A divisor of 0 throws ArithmeticException, and the product wraps before dividing
     * if it exceeds the int range.
     */
    public static int mapRangeInt(int val, int base, int multiplier, int divisor) {
        return (val - base) * multiplier / divisor;
    }

    public static String concatInt(String a, int b) {
        return a + b;
    }

    public static String concatLong(String a, long b) {
        return a + b;
    }

    /**
     * The returned text includes whatever sb held before, not only obj and suffix.
     */
    public static String appendObject(StringBuilder sb, Object obj, String suffix) {
        sb.append(obj);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * A null b is written as "null" by string concatenation.
     */
    public static String concatObject(String a, Object b) {
        return a + b;
    }

    public static String appendParserName(XmlPullParser parser, StringBuilder sb) {
        sb.append(parser.getName());
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Returns the pooled canonical instance, so equal char contents yield the same String
     * reference.
     */
    public static String internChars(char[] chars) {
        return new String(chars).intern();
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder buildString(String prefix, int base, String suffix) {
        return new StringBuilder().append(prefix).append(base).append(suffix);
    }

    public static StringBuilder buildObjectString(String prefix, Object obj, String suffix) {
        return new StringBuilder().append(prefix).append(obj).append(suffix);
    }

    public static StringBuilder joinStrings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * The host, val and ctx values go only to PushUtils.logDebug; the returned builder starts with
     * base alone.
     */
    public static StringBuilder logAndAppend(String host, String val, Context ctx, String base) {
        PushUtils.logDebug(host, val, ctx);
        return new StringBuilder().append(base);
    }

    public static StringBuilder joinThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Logs sb after adding suffix; sb keeps the suffix, and the caller gets a fresh builder
     * holding only payload.
     */
    public static StringBuilder appendAndLog(StringBuilder sb, String suffix, String tag, String payload) {
        sb.append(suffix);
        DebugLog.debug(tag, sb.toString());
        return new StringBuilder().append(payload);
    }

    /**
     * A null exception message is appended as "null", and sb keeps the appended text after
     * logging.
     */
    public static void logException(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        DebugLog.error(tag, sb.toString());
    }

    public static void appendWithChar(StringBuilder sb, String a, char sep, String b) {
        sb.append(a);
        sb.append(sep);
        sb.append(b);
    }

    /**
     * Appends in argument order and adds duplicates or nulls as they are given.
     */
    public static void addThree(ArrayList list, Object a, Object b, Object c) {
        list.add(a);
        list.add(b);
        list.add(c);
    }

    public static void addFour(ArrayList list, Object a, Object b, Object c, Object d) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    public static void logJsonException(JSONException e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        DebugLog.error(tag, sb.toString());
    }
}

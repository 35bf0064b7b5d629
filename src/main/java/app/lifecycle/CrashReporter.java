/*
 * Records uncaught exceptions as JSON entries in a file in the app's private files directory, and
 * later sends the stored list as one report. On a crash, uncaughtException merges the throwable
 * into the stored list with recordCrash, rewrites the file, starts an upload thread, then forwards
 * the throwable to chain and rethrows it wrapped. reportCrash is the later path: it takes the
 * in-process lock and a file lock together through tryAcquireLock, builds one report object around
 * the stored list, sends it, deletes the file and releases both locks. Repeats of an identical
 * stack trace share one entry whose count and time are updated. The table str supplies the file
 * names and JSON keys and is filled before the shared instance is created.
 */
package app.lifecycle;

import app.core.DeviceInfo;
import app.device.AppLog;
import app.device.DeviceInfoReporter;
import app.device.DeviceUtils;
import app.device.JsonCacheStore;
import app.util.MessageFormatter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.channels.FileLock;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crash Reporter
 */ 
public final class CrashReporter  implements Thread.UncaughtExceptionHandler {

    /**
     * Shared reporter, created once at the end of the static initializer and only after str has
     * been filled.
     */
    public static CrashReporter instance;

    /**
     * handler the exception is passed on to
     */
    public Thread.UncaughtExceptionHandler chain = null;
    
    /**
     * Used by recordCrash for version lookups and by uncaughtException as its context; this class
     * never assigns it, and recordCrash skips the version fields while it is null.
     */
    public Context context;

    /**
     * In-process guard held together with fileLock; tryLock is used so a second caller fails at
     * once instead of waiting.
     */
    public Lock lock = new ReentrantLock();
    
    /**
     * Set by tryAcquireLock from the lock file's channel; the release code releases it and then
     * closes that channel.
     */
    public FileLock fileLock;

    /**
     * When false, uncaughtException only logs and skips recording and upload, but still forwards
     * and rethrows the throwable.
     */
    public boolean flag = true;

    /**
     * Releases the file lock and the in-process lock held by the given reporter
     */
    public static void releaseLock(CrashReporter reporter) {
        // Both locks must come from a successful tryAcquireLock on this thread, since
        // ReentrantLock.unlock throws IllegalMonitorStateException for a thread that does not hold
        // it. An IOException while releasing is ignored so the in-process lock is still freed.
        FileLock held = reporter.fileLock;
        if (held != null) {
            try {
                held.release();
                held.channel().close();
            } catch (IOException ex) {
            }
        }
        reporter.lock.unlock();
    }

    public static Context getContext(CrashReporter reporter) {
        return reporter.context;
    }

    /**
     * Static entry to tryAcquireLock; on true the caller owns both locks and must later call
     * releaseLock.
     */
    public static boolean acquireLock(CrashReporter reporter, Context context) {
        return reporter.tryAcquireLock(context);
    }

    /**
     * Sends the stored crash list, if any, as one report and then removes the file. Returns
     * quietly when crash reporting is disabled, and only logs when context is null or when another
     * thread or process already holds the locks.
     */
    public final void reportCrash(Context context) {

        if (context == null) {
            AppLog.reserved3();
        } else {
            if (!DeviceInfo.isCrashReportEnabled()) {
                return;
            }
            // Both locks stay held until the unlock below, so a concurrent reporter cannot send or
            // delete the same file at the same time.
            if (tryAcquireLock(context)) {
                JSONObject jSONObject = buildReportJson(context);
                if (jSONObject != null) {
                    JsonCacheStore.sendOne(context, jSONObject);
                    // Once the file is gone, loadReports returns null, so the next recordCrash
                    // starts a new list and the next reportCrash sends nothing.
                    deleteStore(context);
                }
                // Same release steps as releaseLock: the file lock is released first, then its
                // channel is closed, then the in-process lock is freed.
                if (this.fileLock != null) {
                    try {
                        this.fileLock.release();
                        this.fileLock.channel().close();
                    } catch (IOException ex) {
                        ;
                    }
                }
                this.lock.unlock();
            } else {
                AppLog.reserved1();
            }
        }

    }

    /**
     * Returns the crash list with this throwable merged in; it does not write the file, which is
     * left to the caller, as uncaughtException does with saveStore. A missing or unreadable file
     * starts a new array.
     */
    public final JSONArray recordCrash(final Context context, Throwable throwable, final String prefix) {

        JSONArray crashList = loadReports(context);

        StringWriter stringWriter = new StringWriter();
        // The full stack trace text is the identity used to find an earlier entry for the same
        // crash.
        throwable.printStackTrace(new PrintWriter(stringWriter));
        String stackTraceStr = stringWriter.toString();

        if (crashList == null) {
            crashList = new JSONArray();
        }

        /**
         * 倒序查找以指定后缀结尾的片段作为错误标题
         */
        String errorTitle = MessageFormatter.newBuilder(prefix).append(throwable.toString()).toString();

        // The scan runs from the last piece to the first and takes the first one ending with
        // either suffix; with one piece or no match, the title stays prefix plus
        // throwable.toString().
        try {

            String[] firstLine = errorTitle.split("");

            if (firstLine.length > 1) {
                int n = 0;
                for (n = firstLine.length - 1; n >= 0; n--) {
                    if (firstLine[n].endsWith(str[10])) {
                        errorTitle = firstLine[n];
                        break;
                    }
                    if (firstLine[n].endsWith(str[8])) {
                        errorTitle = firstLine[n];
                        break;
                    }

                }
            }

        } catch (NullPointerException e) {
        } catch (PatternSyntaxException ex) {
        }

        JSONObject existsJson = null;
        JSONArray listLocal;
        // Position of the matched entry, used below to drop it from its old place.
        int logIndexFound = 0;
        try {
            for (int i = 0; i < crashList.length(); i++) {
                JSONObject json = crashList.optJSONObject(i);
      
                // getString throws JSONException when an entry lacks the trace key, which ends the
                // scan and returns the list as loaded, without this crash.
                if (json != null && stackTraceStr.equals(json.getString(str[11]))) {
                    existsJson = json;
                    // Example: an entry with count 3 becomes count 4 and its time is set to now.
                    int count = existsJson.getInt(str[13]) + 1;
                    existsJson.put(str[13], count);
                    existsJson.put(str[12], System.currentTimeMillis());

                    logIndexFound = i;
                    break;
                }
            }

            if (existsJson == null) {

                existsJson = new JSONObject();
                existsJson.put(str[12], System.currentTimeMillis());
                existsJson.put(str[11], stackTraceStr);
                existsJson.put(str[9], errorTitle);
                existsJson.put(str[13], 1);

                // Network type is captured only when the entry is first created, not on repeats.
                String networkType = DeviceUtils.getNetworkTypeName(context);
                existsJson.put(str[7], networkType);

                // Reads the field context rather than the parameter, so version data depends on
                // that field being set.
                if (this.context != null) {
                    PackageInfo packageInfo = this.context.getPackageManager()
                            .getPackageInfo(this.context.getPackageName(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null) {
                        String packageVersionName = packageInfo.versionName;
                        if (packageVersionName == null) {
                            // A null versionName is replaced by the fallback in str[15].
                            packageVersionName = str[15];
                        }
                        // versionCode is stored as a string, for example 42 becomes "42".
                        String packageVersionCode = "" + packageInfo.versionCode;

                        existsJson.put(str[16], packageVersionName);
                        existsJson.put(str[14], packageVersionCode);
                    }
                }

                // New entries are appended, so the most recent new crash is last.
                crashList.put(existsJson);
                return crashList;

            } else {

                // the matched entry is moved to the end of the list
                listLocal = new JSONArray();
                // Example: with entries [A, B, C] and a match at index 1, listLocal becomes [A, C,
                // B] with B carrying its updated count and time.
                for (int i = 0; i < crashList.length(); i++) {
                    if (i != logIndexFound) {
                        try {
                            listLocal.put(crashList.get(i));
                        } catch (JSONException e) {
                        }
                    }
                }
                listLocal.put(existsJson);
            }

        } catch (JSONException ex) {
            return crashList;
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo failing returns the list without the new entry, because the entry is
            // appended only after the version lookup.
            return crashList;
        }

        // Only the repeat path reaches here; the new-entry path returned inside the try.
        return listLocal;

    }

    /**
     * A missing file is not an error, and a null context only logs.
     */
    public static void deleteStore(final Context context) {
        if (context == null) {
            AppLog.reserved3();
        } else {
            File file = new File(context.getFilesDir(), str[0]);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Takes the in-process lock and then an exclusive lock on a private lock file, without
     * blocking on either. Returns true only when both are held; when the file lock is unavailable
     * or an IOException occurs, the in-process lock is released before returning false.
     */
    public final boolean tryAcquireLock(final Context context) {
    	
    	if(context == null){
    		AppLog.reserved3();
    		return false;
    	}
    	
        if (this.lock.tryLock()) {
            try {
                FileOutputStream mFile = context.openFileOutput(str[17], Context.MODE_PRIVATE);
               
                // FileChannel.tryLock returns null when another process holds the lock, giving the
                // cross-process exclusion that the ReentrantLock alone cannot.
                this.fileLock = mFile.getChannel().tryLock();
                if (this.fileLock != null) {
                    return true;
                }
                mFile.close();
            } catch (IOException ex) {
            }
            this.lock.unlock();
        }
        return false;
    }

    
    /**
     * load crash log
     */
    public static JSONArray loadReports(final Context context) {

        // Stays null when the file is empty or any read or parse error occurs, so callers treat
        // null as no stored reports.
        JSONArray crashLog = null;

        File file = new File(context.getFilesDir(), str[0]);
        
        // Checked before opening, so a missing file returns null without raising an exception.
        if (file.exists() == false) {
            return null;
        }
 
        FileInputStream is = null;
        try {
            // Reads in 1024-byte chunks into memory until read returns -1, then parses the whole
            // text as one JSON array.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            is = context.openFileInput(str[0]);

            for (int len; (len = is.read(buffer)) != -1; ) {
                sb.write(buffer, 0, len);
            }

            if (sb.toString().length() > 0) {
                crashLog = new JSONArray(sb.toString());
            }
        } catch (Exception ex) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                }
            }
        }

        return crashLog;
    }

    
    /**
     * Returns null when nothing is stored; otherwise wraps the stored array with the app key, a
     * fixed type value, the network type and any collected device fields. An exception part-way
     * stops adding fields, but the partly filled object is still returned.
     */
    public static JSONObject buildReportJson(final Context context) {

        JSONArray data = loadReports(context);

        if (data == null) {
            return null;
        }

        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(str[3], data);
            jSONObject.put(str[2], DeviceInfo.getAppKey());
            jSONObject.put(str[6], str[5]);

            String networkType = DeviceUtils.getNetworkTypeName(context);
            jSONObject.put(str[4], networkType);

            // Append Extend Data
            Map<String, String> map = DeviceInfoReporter.collect(context);

            JSONObject extendData = new JSONObject(map);
            // Extend data is added only when at least one device field was collected.
            if (extendData.length() > 0) {
                jSONObject.put(str[1], extendData);

            }
        } catch (Exception ex) {
        }

        return jSONObject;
    }

    /**
     * Replaces the stored crash file with the array's JSON text, since MODE_PRIVATE overwrites
     * rather than appends. Nothing is written when context is null, and write errors are ignored.
     */
    public static void saveStore(final Context context, final JSONArray jSONArray) {
        String string = jSONArray.toString();

        if (string == null || string.length() <= 0 || context == null) {
            return;

        } else {

            try {
                FileOutputStream fos = context.openFileOutput(str[0], Context.MODE_PRIVATE);
                fos.write(string.getBytes());
                fos.flush();
                fos.close();
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Records the crash, rewrites the file and gives an upload thread up to two seconds before
     * passing the throwable on.
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {

        if (this.flag) {
            AppLog.reserved1();
            // The empty prefix leaves the title as throwable.toString() unless the suffix scan
            // finds a match.
            JSONArray jsonArray = recordCrash(this.context, throwable, "");
            deleteStore(this.context);
            saveStore(this.context, jsonArray);
            // sync post while crashing
            Thread thread1 = new UploadThread(this);
            thread1.start();
            try {
                // join returns after at most 2000 ms even if the thread is still running, so a
                // slow upload cannot hold the crashing thread indefinitely.
                thread1.join(2000L);
            } catch (InterruptedException ex) {
            }
        } else {
            AppLog.reserved1();
        }

        // Skipping when chain is this reporter avoids calling this method recursively.
        if (this.chain != this) {
            this.chain.uncaughtException(thread, throwable);
        }
        // The throwable is rethrown wrapped after forwarding, so this method never returns
        // normally.
        throw new RuntimeException(throwable);

    }

    /**
     * File names and JSON keys used throughout this class, filled by the static block below.
     */
    public static final String[] str;
    static {
        // Each loop pass transforms one string and stores it at the current index; the state then
        // moves index on by one, filling slots 0 through 17 in order.
        String[] strs = new String[18];
        String s = "";
        int state = -1;
        int index = 0;
        decode:
        while (true) {
            char[] currentChars = s.toCharArray();
            int length = currentChars.length;
            int pos = 0;
            // each char is XOR-ed with a five-value rotating key
            do {
                int orderMod = pos % 5;
                currentChars[pos] = (char) (currentChars[pos] ^ (orderMod != 0 ? orderMod != 1 ? orderMod != 2 ? orderMod != 3 ? 16 : 58 : 21 : 77 : 24));
                pos++;
            } while (pos < length);
            String decoded = MessageFormatter.internChars(currentChars);
            switch (state) {
                case 0:
                    strs[index] = decoded;
                    s = "";
                    state = 1;
                    index = 2;
                    break;
                case 1:
                    strs[index] = decoded;
                    s = "";
                    state = 2;
                    index = 3;
                    break;
                case 2:
                    strs[index] = decoded;
                    s = "";
                    state = 3;
                    index = 4;
                    break;
                case 3:
                    strs[index] = decoded;
                    s = "";
                    state = 4;
                    index = 5;
                    break;
                case 4:
                    strs[index] = decoded;
                    s = "";
                    state = 5;
                    index = 6;
                    break;
                case 5:
                    strs[index] = decoded;
                    s = "";
                    state = 6;
                    index = 7;
                    break;
                case 6:
                    strs[index] = decoded;
                    s = "";
                    state = 7;
                    index = 8;
                    break;
                case 7:
                    strs[index] = decoded;
                    s = "";
                    state = 8;
                    index = 9;
                    break;
                case 8:
                    strs[index] = decoded;
                    s = "";
                    state = 9;
                    index = 10;
                    break;
                case 9:
                    strs[index] = decoded;
                    s = "";
                    state = 10;
                    index = 11;
                    break;
                case 10:
                    strs[index] = decoded;
                    s = "";
                    state = 11;
                    index = 12;
                    break;
                case 11:
                    strs[index] = decoded;
                    s = "";
                    state = 12;
                    index = 13;
                    break;
                case 12:
                    strs[index] = decoded;
                    index = 14;
                    s = "";
                    state = 13;
                    break;
                case 13:
                    strs[index] = decoded;
                    s = "";
                    state = 14;
                    index = 15;
                    break;
                case 14:
                    strs[index] = decoded;
                    s = "";
                    state = 15;
                    index = 16;
                    break;
                case 15:
                    strs[index] = decoded;
                    index = 17;
                    s = "";
                    state = 16;
                    break;
                case 16:
                    strs[index] = decoded;
                    // Only the final slot publishes the array and creates the shared instance, so
                    // str is complete before instance exists.
                    str = strs;
                    instance = new CrashReporter();
                    break decode;
                // The starting state of -1 lands here, so the first pass fills slot 0.
                default:
                    strs[index] = decoded;
                    s = "";
                    state = 0;
                    index = 1;
            }
        }
    }
}

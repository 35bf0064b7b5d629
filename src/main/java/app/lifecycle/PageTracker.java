/*
 * Measures how long each Activity stays between onResume and onPause, groups those visits into
 * sessions, and keeps the visit list in a persistent JSON cache until a new session flushes it.
 * The lifecycle methods run on the caller's thread and only record timestamps. They queue
 * ReportSessionTask or SavePageRecordsTask on a single-thread executor, so queued work runs one
 * task at a time in submission order. reportSession starts or resumes a session and posts the
 * buffered record. savePageRecords merges, serializes and stores visit rows. Both static workers
 * share pageRecords and cachedRecord under lock. Calls must alternate resume, pause; repeats are
 * logged and ignored.
 */
package app.lifecycle;

import app.core.DeviceInfo;
import app.device.AppLog;
import app.device.DateFormats;
import app.device.DeviceUtils;
import app.device.JsonCacheStore;
import app.device.SharedPrefStore;
import app.device.StringUtils;
import app.util.MessageFormatter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageTracker {
    /**
     * Lazily created singleton; the static initializer resets it to null after the keys table is
     * built.
     */
    public static PageTracker instance = null;
    /**
     * Single worker thread, so session reporting and record saving never run concurrently with
     * each other.
     */
    public ExecutorService executor;
    public String currentPage = null;
    /**
     * Guards pageRecords and cachedRecord inside the static worker methods.
     */
    public Object lock;
    public String sessionId;

    /**
     * Visits since the last flush, each a page class name with its duration in whole seconds.
     */
    public ArrayList<TimedString> pageRecords;

    /**
     * Session gap limit in seconds; comparisons multiply it by 1000 to match the millisecond
     * timestamps.
     */
    public long timeoutSeconds;

    public long resumeTime;
    public long pauseTime;
    public boolean isNewSession;
    /**
     * True until the first reportSession, which compares against the persisted pause time instead
     * of this instance's pauseTime.
     */
    public boolean firstLaunch;

    /**
     * In-memory copy of the JSON cache stored under keys[13]; null means it must be read again.
     */
    public JSONObject cachedRecord;

    /**
     * Ensures stored rows from an earlier run are merged into pageRecords at most once per
     * instance.
     */
    public boolean pendingRecordsLoad;

    public static boolean hasResumed;
    public static boolean hasPaused;
    /**
     * True between an accepted onResume and the next onPause; enforces strict alternation.
     */
    public boolean pageActive;

    /**
     * When false, checkCallerIsActivity rejects every call, so tracking stops.
     */
    public boolean enabled;
    public long lastResumeTime;

    /**
     * Double-checked creation under the class monitor so concurrent first callers share one
     * instance.
     */
    public static PageTracker getInstance() {
        if (instance == null) {
            synchronized (PageTracker.class) {
                if (instance == null) {
                    instance = new PageTracker();
                }
            }
        }
        return instance;
    }

    public PageTracker() {
        executor = Executors.newSingleThreadExecutor();
        this.timeoutSeconds = 30;
        this.resumeTime = 0;
        this.pauseTime = 0;
        this.sessionId = null;
        this.isNewSession = false;
        this.pageRecords = new ArrayList<TimedString>();
        this.lock = new Object();
        this.firstLaunch = true;
        this.pendingRecordsLoad = true;
        this.pageActive = false;
        this.enabled = true;
        this.lastResumeTime = 0;
    }

    public final void onResume(Context context) {

        // Rejected callers return here; a call with no Activity frame on the stack throws
        // SecurityException from the check instead.
        if (!this.checkCallerIsActivity(context, keys[9])) {

            return;
        }

        PageTracker.hasResumed = true;

        // A second resume without a pause is logged and dropped, keeping the first resumeTime and
        // page.
        if (this.pageActive) {
            AppLog.error(keys[6],
                    keys[10]);
            return;
        }

        this.pageActive = true;

        this.resumeTime = System.currentTimeMillis();

        // The page is identified by the runtime class name of the passed context.
        this.currentPage = context.getClass().getName();

        // Any exception from execute, such as rejection, is swallowed, so this resume then gets no
        // session report.
        try {
            this.executor.execute(new ReportSessionTask(this, context));
        } catch (Exception e) {
        }
    }

    public final void onPause(Context context) {

        if (!this.checkCallerIsActivity(context, keys[8])) {

            return;
        }

        PageTracker.hasPaused = true;

        // A pause without a preceding resume is logged and ignored.
        if (!this.pageActive) {
            AppLog.error(keys[6],
                    keys[7]);
            return;
        }
        // Cleared before the page check, so a mismatched pause still ends the active state.
        this.pageActive = false;
        // Only pairs where the same class resumed and paused produce a record; otherwise nothing
        // is timed or saved.
        if (currentPage == null || !this.currentPage.equals(context.getClass().getName())) {
            AppLog.reserved4();
            return;
        }
        this.pauseTime = System.currentTimeMillis();
        // Integer division truncates, e.g. resume at 10,000 ms and pause at 14,900 ms give 4
        // seconds.
        long delta_second = (this.pauseTime - this.resumeTime) / 1000;
        TimedString record = new TimedString(this.currentPage, delta_second);
        this.pageRecords.add(record);
        // Kept for savePageRecords, which uses it when no session start time has been stored.
        this.lastResumeTime = this.resumeTime;
        try {
            this.executor.execute(new SavePageRecordsTask(this, context));
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * Decides whether this resume starts a new session. If it does, it creates and stores a
     * session id, posts a start record, and flushes the buffered visit record in the same batch.
     * If not, it reloads the stored session id.
     */
    public static void reportSession(PageTracker pageTracker, Context context) {
        long prevSessionTime;
        boolean expired;
        long timeDiff;
        JSONObject root;
        StringBuilder payloadBuilder;
        JSONArray reportArray;
        JSONObject buffered;

        // Returns before touching firstLaunch, so the first-launch comparison still happens on a
        // later call.
        if (!DeviceInfo.isInitialized()) {
            AppLog.reserved3();
            return;
        }

        if (pageTracker.firstLaunch) {
            pageTracker.firstLaunch = false;

            AppLog.reserved2();

            // keys[11] holds the last pause time written by savePageRecords; -1 means none was
            // ever stored.
            prevSessionTime = SharedPrefStore.getInstance().getPrefs(context)
                    .getLong(keys[11], -1);
            timeDiff = pageTracker.resumeTime - prevSessionTime;

            // E.g. resumeTime 100,000 and stored pause 60,000 give 40,000 ms, above the 30,000 ms
            // limit, so a new session starts.
            expired = ((prevSessionTime == -1)
                    || (timeDiff > (pageTracker.timeoutSeconds * 1000)));

            pageTracker.isNewSession = expired;
        } else {

            // After the first call, the gap since this instance's own last pause decides the
            // session boundary.
            timeDiff = pageTracker.resumeTime - pageTracker.pauseTime;

            expired = (timeDiff > (pageTracker.timeoutSeconds * 1000));

            pageTracker.isNewSession = expired;

        }
        if (pageTracker.isNewSession) {

            AppLog.reserved2();

            reportArray = new JSONArray();

            long resumeRef = pageTracker.resumeTime;

            // Records the session start time under keys[4]; savePageRecords reads it to compute
            // session length.
            SharedPrefStore.getInstance().putLong(context,
                    keys[4],
                    pageTracker.resumeTime);

            // Seed is metadata, then device id, then resume time, with blank parts skipped; the
            // resume time keeps ids distinct between sessions on one device.
            payloadBuilder = new StringBuilder();

            String metaData = DeviceUtils.getMetaDataValue(context);

            if (!StringUtils.isBlank(metaData)) {
                payloadBuilder.append(metaData);
            }

            String deviceId = DeviceUtils.resolveDeviceId(context);

            if (!StringUtils.isBlank(deviceId)) {
                payloadBuilder.append(deviceId);
            }

            payloadBuilder.append(resumeRef);

            String seedString = payloadBuilder.toString();

            String hashedSessionPrimary = StringUtils.hashHex(seedString);

            pageTracker.sessionId = hashedSessionPrimary;

            // commit() writes synchronously, so the new id is persisted before the records are
            // built.
            SharedPrefStore.getInstance().getPrefs(context)
                    .edit().putString(keys[3],
                            pageTracker.sessionId)
                    .commit();

            root = new JSONObject();

            // Any JSONException drops the start record, but the buffered record below is still
            // flushed and posted.
            try {
                if (DeviceInfo.isInitialized()) {
                    putDeviceInfo(root);
                    root.put(keys[2],
                            DeviceInfo.getReportTime());
                    root.put(keys[3],
                            pageTracker.sessionId);
                    // The start record carries keys[0] under keys[1]; the buffered record gets
                    // keys[12] under the same key, which sets the two apart.
                    root.put(keys[1],
                            keys[0]);
                } else {
                    AppLog.reserved3();
                    root = null;
                }
            } catch (JSONException e) {
                root = null;
            }

            if (root != null) {
                reportArray.put(root);
            }

            // retrieve cached page records payload in a synchronized block
            synchronized (pageTracker.lock) {
                buffered = pageTracker.getCachedRecord(context);

                // An empty or missing cache is neither cleared nor posted.
                if (buffered != null
                        && buffered.length() > 0) {
                    try {
                        // Failures while tagging are ignored, and the record is sent without those
                        // fields.
                        buffered.put(keys[1],
                                keys[12]);
                        buffered.put(keys[2],
                                DeviceInfo.getReportTime());
                    } catch (Exception e) {
                    }
                    // The stored cache, the memory copy and pageRecords are all cleared under the
                    // lock, so these visits are not saved again; the local buffered reference
                    // still holds them for posting.
                    JsonCacheStore.writeJson(context,
                            keys[13],
                            null);

                    pageTracker.cachedRecord = null;

                    pageTracker.pageRecords = new ArrayList<TimedString>();
                }
            }

            if (buffered != null) {
                if (buffered.length() > 0) {

                    reportArray.put(buffered);
                }
            }
            // Posts the start record and the flushed visit record together in one array.
            JsonCacheStore.postAsync(context, reportArray);
        } else {
            // Continuing session: reuse the persisted id so later saved records carry it.
            pageTracker.sessionId = SharedPrefStore.getInstance().getPrefs(context)
                    .getString(keys[3], null);
        }
    }

    /**
     * Persists the pause time. On the first call it merges stored visit rows into pageRecords,
     * then rewrites the cached record with all rows, the session length, the report time, the
     * session id and device fields. Everything runs under lock.
     */
    public static void savePageRecords(PageTracker pageTracker, Context context) {
        long sessionLength;

        // Returns before taking the lock, so nothing is saved for a null context.
        if (context == null)
            return;

        synchronized (pageTracker.lock) {
            // keys[11] is read by reportSession's first-launch check; keys[18] receives the same
            // value.
            SharedPrefStore.getInstance().putLong(context,
                    keys[11],
                    pageTracker.pauseTime);
            SharedPrefStore.getInstance().putLong(context,
                    keys[18],
                    pageTracker.pauseTime);

            if (pageTracker.pendingRecordsLoad) {
                pageTracker.pendingRecordsLoad = false;
                // When a new session began, reportSession has already cleared stored rows, so none
                // are merged.
                if (!pageTracker.isNewSession) {
                    JSONObject rawCached = pageTracker.getCachedRecord(context);
                    if (rawCached != null) {
                        // Each stored row is a one-entry object mapping page name to seconds, as
                        // written below.
                        JSONArray storedRows = rawCached.
                                optJSONArray(keys[16]);
                        if (storedRows != null) {
                            ArrayList<TimedString> reloaded = new ArrayList<TimedString>();
                            for (int i = 0;
                                    i < storedRows.length();
                                    ++i) {
                                try {
                                    JSONObject row = storedRows.optJSONObject(i);
                                    if (row != null) {
                                        Iterator<String> itr = row.keys();
                                        // Only the first key of each row is read; rows whose value
                                        // is not a long are logged and skipped.
                                        if (itr.hasNext()) {
                                            String pageKey = itr.next();
                                            long duration = row.getLong(pageKey);
                                            reloaded.add(new TimedString(pageKey, duration));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                    AppLog.reserved5();
                                }
                            }
                            // Stored rows go first, then this run's visits, keeping time order
                            // across restarts.
                            reloaded.addAll(pageTracker.pageRecords);
                            pageTracker.pageRecords = new ArrayList<TimedString>();
                            pageTracker.pageRecords.addAll(reloaded);
                        }
                    }
                }
            }
            JSONObject existingCache = pageTracker.getCachedRecord(context);

            if (existingCache == null) {
                existingCache = new JSONObject();
            }
            JSONArray serializedRecords = new JSONArray();

            // All records since the last flush are rewritten, so keys[16] replaces the previous
            // array instead of appending to it.
            for (int idx = 0;
                    idx < pageTracker.pageRecords.size();
                    idx++) {
                TimedString entry = pageTracker.pageRecords.get(idx);

                JSONObject wrapper = new JSONObject();

                try {
                    wrapper.put(entry.value, entry.time);

                    serializedRecords.put(wrapper);
                } catch (JSONException e) {
                }
            }

            // With no records, any rows already in the cache under keys[16] are left as they were.
            if (serializedRecords.length() > 0) {
                try {
                    existingCache.put(keys[16],
                            serializedRecords);
                } catch (JSONException e) {
                }
            }

            // An empty cache object is never written.
            if (existingCache.length() > 0) {
                try {
                    long resumeStamp = SharedPrefStore.getInstance().getPrefs(context)
                            .getLong(keys[4], 0);
                    // keys[4] is absent (0) when no session start was stored; the last visit's
                    // resume time is used and stored in its place. A non-positive gap falls back
                    // to 10 seconds.
                    if (resumeStamp == 0) {
                        long safeDelta = pageTracker.pauseTime - pageTracker.lastResumeTime;
                        sessionLength = 10;
                        if (safeDelta > 0)
                            sessionLength = safeDelta / 1000;
                        SharedPrefStore.getInstance().putLong(context, keys[4],
                                pageTracker.lastResumeTime);
                    } else {
                        // E.g. stored start 1,000,000 ms and pause 1,095,500 ms give 95 seconds.
                        long duration = pageTracker.pauseTime - resumeStamp;
                        sessionLength = (duration / 1000);

                    }

                    existingCache.put(keys[19],
                            sessionLength);
                    existingCache.put(keys[2],
                            DeviceInfo.getReportTime());
                    existingCache.put(keys[3],
                            pageTracker.sessionId);

                    // Any exception in this block is swallowed, so the record may be stored
                    // missing later fields.
                    putDeviceInfo(existingCache);

                } catch (Exception e) {
                }

                pageTracker.cachedRecord = existingCache;

                if (pageTracker.cachedRecord != null) {
                    try {
                        // Passes the record's byte length in the charset named by keys[17], so the
                        // store can make room before the write below.
                        JsonCacheStore.trimCache(context,
                                pageTracker.cachedRecord.toString().getBytes(
                                        keys[17]).length);
                    } catch (UnsupportedEncodingException e) {
                    } catch (Exception e) {
                        e.getMessage();
                        AppLog.reserved5();
                    }
                }
                JsonCacheStore.writeJson(context,
                        keys[13],
                        existingCache);

            }
        }
    }

    /**
     * Reads the cache only when the memory copy is null; if the read yields null, the next call
     * reads again.
     */
    public final JSONObject getCachedRecord(Context context) {
        if (this.cachedRecord == null) {
            this.cachedRecord = JsonCacheStore.readJson(context, keys[13]);
        }
        return this.cachedRecord;
    }

    // Requires the named lifecycle method to be called from an Activity subclass.
    public final boolean checkCallerIsActivity(Context context, String methodName) {
        if (!this.enabled) {
            AppLog.reserved4();
            return false;
        }
        if (context == null) {
            AppLog.reserved4();
            return false;
        }

        if (context instanceof Application) {
            AppLog.error(keys[6],
                    (keys[20] + methodName));
            return false;
        }

        boolean isActivity = false;
        StackTraceElement[] stackElements = new Throwable().getStackTrace();

        if (stackElements.length >= 2) {
            try {
                for (int j = 0;
                        j < stackElements.length;
                        ++j) {
                    StackTraceElement element = stackElements[j];

                    if (!element.getMethodName().equals(methodName))
                        continue;

                    // A class lookup failure ends the whole scan, keeping whatever result was
                    // found so far.
                    Class<?> clsRef = Class.forName(element.getClassName());

                    // Walks the full superclass chain, so indirect Activity subclasses also count.
                    while (clsRef.getSuperclass() != null) {
                        if (clsRef.getSuperclass() == Activity.class) {
                            isActivity = true;
                            break;
                        }
                        clsRef = clsRef.getSuperclass();
                    }
                }
            } catch (Exception e) {
            }
        }

        if (!isActivity) {
            throw new SecurityException(keys[21]);
        }

        return true;
    }

    /**
     * Adds two parts of the formatted date under keys[14] and keys[15]; JSONException propagates
     * to callers, which then drop the start record or skip the remaining cached fields.
     */
    public static void putDeviceInfo(JSONObject jsonObject) throws JSONException {
        String timeString = DateFormats.formatDate();
        String firstPart = timeString.split("")[0];
        String secondPart = timeString.split("")[1];

        jsonObject.put(keys[14], firstPart);
        jsonObject.put(keys[15], secondPart);
    }

    /**
     * Table of 24 strings filled once by the static initializer; every JSON key, preference key
     * and log text above is an index into it.
     */
    public static final String[] keys;

    // Decodes the obfuscated string table.
    static {
        // Filled strictly in order: slot 0 first, then slots 1 through 23, one string per pass of
        // the outer loop.
        String[] decoded = new String[24];
        String encoded = "";
        int step = -1;
        int slot = 0;
        decoding: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index;
            int pending;
            if (length <= 1) {
                index = 0;
                pending = 1;
            } else {
                index = 0;
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int position = index;
                    while (true) {
                        char c = chars[index];
                        int mod = position % 5;
                        // Each character is XORed with one of five constants chosen by its
                        // position mod 5.
                        chars[index] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 78 : 123 : 31 : 9 : 6));
                        position++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = position;
                    pending = 0;
                    continue;
                }
                if (length <= index) {
                    String value = MessageFormatter.internChars(chars);
                    // Each case stores the finished string, then moves step and slot forward by
                    // one for the next pass.
                    switch (step) {
                        case 0:
                            decoded[slot] = value;
                            encoded = "";
                            step = 1;
                            slot = 2;
                            break;
                        case 1:
                            decoded[slot] = value;
                            encoded = "";
                            step = 2;
                            slot = 3;
                            break;
                        case 2:
                            decoded[slot] = value;
                            encoded = "";
                            step = 3;
                            slot = 4;
                            break;
                        case 3:
                            decoded[slot] = value;
                            encoded = "";
                            step = 4;
                            slot = 5;
                            break;
                        case 4:
                            decoded[slot] = value;
                            encoded = "";
                            step = 5;
                            slot = 6;
                            break;
                        case 5:
                            decoded[slot] = value;
                            encoded = "";
                            step = 6;
                            slot = 7;
                            break;
                        case 6:
                            decoded[slot] = value;
                            encoded = "";
                            step = 7;
                            slot = 8;
                            break;
                        case 7:
                            decoded[slot] = value;
                            encoded = "";
                            step = 8;
                            slot = 9;
                            break;
                        case 8:
                            decoded[slot] = value;
                            encoded = "";
                            step = 9;
                            slot = 10;
                            break;
                        case 9:
                            decoded[slot] = value;
                            encoded = "";
                            step = 10;
                            slot = 11;
                            break;
                        case 10:
                            decoded[slot] = value;
                            encoded = "";
                            step = 11;
                            slot = 12;
                            break;
                        case 11:
                            decoded[slot] = value;
                            encoded = "";
                            step = 12;
                            slot = 13;
                            break;
                        case 12:
                            decoded[slot] = value;
                            encoded = "";
                            step = 13;
                            slot = 14;
                            break;
                        case 13:
                            decoded[slot] = value;
                            slot = 15;
                            encoded = "";
                            step = 14;
                            break;
                        case 14:
                            decoded[slot] = value;
                            encoded = "";
                            step = 15;
                            slot = 16;
                            break;
                        case 15:
                            decoded[slot] = value;
                            encoded = "";
                            step = 16;
                            slot = 17;
                            break;
                        case 16:
                            decoded[slot] = value;
                            encoded = "";
                            step = 17;
                            slot = 18;
                            break;
                        case 17:
                            decoded[slot] = value;
                            encoded = "";
                            step = 18;
                            slot = 19;
                            break;
                        case 18:
                            decoded[slot] = value;
                            encoded = "";
                            step = 19;
                            slot = 20;
                            break;
                        case 19:
                            decoded[slot] = value;
                            encoded = "";
                            step = 20;
                            slot = 21;
                            break;
                        case 20:
                            decoded[slot] = value;
                            encoded = "";
                            step = 21;
                            slot = 22;
                            break;
                        case 21:
                            decoded[slot] = value;
                            encoded = "";
                            step = 22;
                            slot = 23;
                            break;
                        // The last slot, 23, ends the outer loop.
                        case 22:
                            decoded[slot] = value;
                            break decoding;
                        // Runs first because step starts at -1; it fills slot 0.
                        default:
                            decoded[slot] = value;
                            encoded = "";
                            step = 0;
                            slot = 1;
                            break;
                    }
                    break;
                }
                pending = 1;
            }
        }
        // Singleton and static flags are reset only after the table is ready.
        keys = decoded;
        instance = null;
        hasResumed = false;
        hasPaused = false;
    }
}

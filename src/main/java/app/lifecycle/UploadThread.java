/*
 * Runs one crash-report upload on its own thread. It needs the owner's context and a lock taken
 * through CrashReporter, builds a single report, sends it wrapped in a one-element array, then
 * releases the lock. It passes itself to JsonCacheStore.send. handleCode deletes the stored report
 * when given code 0.
 */
package app.lifecycle;

import app.device.AppLog;
import app.device.JsonCacheStore;
import app.device.Marker;
import app.util.MessageFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UploadThread extends Thread implements Marker {
    /**
     * Built once in the static initializer below.
     */
    public static final String messagePrefix;
    public final CrashReporter owner;

    // Decodes the obfuscated prefix string.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int position = index;
                while (true) {
                    char c = chars[index];
                    int mod = position % 5;
                    // Each character is XORed with one of five constants chosen by its position
                    // mod 5.
                    chars[index] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 108 : 94 : 113 : 104 : 32));
                    position++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        messagePrefix = MessageFormatter.internChars(chars);
    }

    public UploadThread(CrashReporter crashReporter) {
        this.owner = crashReporter;
    }

    @Override
    public final void run() {
        // Without a context nothing is built, sent or locked.
        if (CrashReporter.getContext(this.owner) == null) {
            AppLog.reserved3();
            return;
        }
        // If the lock is not granted the thread exits without releasing it, so it never frees a
        // lock it did not take.
        if (!CrashReporter.acquireLock(this.owner, CrashReporter.getContext(this.owner))) {
            AppLog.reserved1();
            return;
        }
        JSONObject buildReportJson = CrashReporter.buildReportJson(CrashReporter.getContext(this.owner));
        // A null report skips sending but still releases the lock.
        if (buildReportJson != null) {
            JsonCacheStore.send(CrashReporter.getContext(this.owner), new JSONArray().put(buildReportJson), this);
        }
        CrashReporter.releaseLock(this.owner);
    }

    public final void handleCode(int code) {
        new StringBuilder(messagePrefix).append(code);
        AppLog.reserved3();
        // Only code 0 deletes the stored report; any other code leaves it for a later attempt.
        if (code == 0) {
            CrashReporter.deleteStore(CrashReporter.getContext(this.owner));
        }
    }
}

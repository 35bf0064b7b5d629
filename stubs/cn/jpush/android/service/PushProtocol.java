// Stand-in for JPush's native protocol library (libjpush2xx.so, not on Maven Central): it speaks the 2.x
// interface its callers check for but has no connection to give, so every call on a connection fails.
package cn.jpush.android.service;

public final class PushProtocol {

    public static int GetSdkVersion() {
        return 200;
    }

    /** A new connection handle; 0: none. */
    public static long InitConn() {
        return 0;
    }

    public static int InitPush(long conn, String host, int port) {
        return -1;
    }

    /** Logs in; the session id, or a negative error. */
    public static int LogPush(long conn, long uid, String password, String appKey) {
        return -1;
    }

    /** Reads a packet into the buffer: its length, 0 on timeout, negative once closed. */
    public static int RecvPush(long conn, byte[] buffer, int timeoutSec) {
        return -1;
    }

    public static int HbJPush(long conn, long rid, int sid, long juid, short flag) {
        return -1;
    }

    public static int IMProtocol(long conn, byte[] packet, int flag) {
        return -1;
    }

    public static int TagAlias(long conn, long juid, int sid, long rid, String appKey, String json) {
        return -1;
    }

    public static int Close(long conn) {
        return 0;
    }
}

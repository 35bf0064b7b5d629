package app.push.login.crypto;

import android.util.Base64;

/** Base64 text of encrypted push data. */
public class CipherCodec {

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}

package app.device;

import android.util.Base64;

/**
 * Base64 decoder for {@link Base64Codec}, with android.util.Base64's flags.
 */
public final class Base64Decoder {
    /**
     * android.util.Base64 flags, such as DEFAULT or URL_SAFE.
     */
    public final int flags;
    /**
     * Must be long enough for the whole decoded result, which is written from index 0.
     */
    public byte[] output;
    /**
     * The number of bytes written by the last successful process call.
     */
    public int op;

    public Base64Decoder(int flags, byte[] output) {
        this.flags = flags;
        this.output = output;
    }

    /** Decodes into output; false when the input is not Base64. */
    public boolean process(byte[] input, int offset, int len, boolean finish) {
        try {
            byte[] decoded = Base64.decode(input, offset, len, flags);
            System.arraycopy(decoded, 0, output, 0, decoded.length);
            op = decoded.length;
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

package app.device;

import android.util.Base64;

/**
 * Base64 encoder for {@link Base64Codec}, with android.util.Base64's flags.
 */
public final class Base64Encoder {
    public final int flags;
    public final boolean padding;
    public final boolean breakLines;
    public final boolean crlf;
    public byte[] output;
    public int op;

    public Base64Encoder(int flags, byte[] output) {
        this.flags = flags;
        this.output = output;
        // Each of these is true when the matching flag asks for that behaviour. NO_PADDING and
        // NO_WRAP turn theirs off.
        padding = (flags & Base64.NO_PADDING) == 0;
        breakLines = (flags & Base64.NO_WRAP) == 0;
        crlf = (flags & Base64.CRLF) != 0;
    }

    /**
     * Encodes the whole range in one call. Output must hold the full encoded text, including any
     * line breaks.
     */
    public boolean process(byte[] input, int offset, int len, boolean finish) {
        byte[] encoded = Base64.encode(input, offset, len, flags);
        System.arraycopy(encoded, 0, output, 0, encoded.length);
        op = encoded.length;
        return true;
    }
}

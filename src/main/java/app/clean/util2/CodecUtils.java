/*
 * Small conversions: decodeBase64Xor turns Base64 text back into a string by XOR with a hex digest
 * of a key, and dpToPx and spToPx scale sizes by the display metrics.
 */
package app.clean.util2;

import android.content.res.Resources;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CodecUtils {
    public static String decodeBase64Xor(String base64, String key)
    {
        String newKey = null;
        try
        {
            // The key is hashed and the digest is written out as lowercase hex, two characters per
            // byte.
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(key.getBytes());
            byte[] result = digest.digest();
            StringBuffer md5 = new StringBuffer("");
            int i;
            for (i = 0; i < result.length; i++)
            {
                int intValue = result[i];
                // Java bytes are signed, so -1 becomes 255 and prints as ff; values below 16 get a
                // leading zero, so 5 prints as 05.
                if (intValue < 0)
                {
                    intValue += 256;
                }
                if (intValue < 16)
                {
                    md5.append("0");
                }
                md5.append(Integer.toHexString(intValue));
            }
            newKey = md5.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        int newKeyLen = newKey.length();
        byte[] src = Base64.decode(base64, Base64.DEFAULT);
        byte[] dest = new byte[src.length];
        for (int i = 0; i < src.length; i++)
        {
            // The hex key repeats over the input: byte i is XORed with key character i modulo the
            // key length.
            dest[i] = (byte) (newKey.getBytes()[(i % newKeyLen)] ^ src[i]);
        }
        return new String(dest);
    }

    public static float dpToPx(Resources resources, float dp)
    {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // noinspection UnnecessaryLocalVariable
        float px = dp * displayMetrics.density + 0.5f;
        return px;
    }

    public static float spToPx(Resources resources, float sp)
    {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        // noinspection UnnecessaryLocalVariable
        float px = sp * scale;
        return px;
    }
}

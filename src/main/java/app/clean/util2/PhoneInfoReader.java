/*
 * Invokes by reflection a TelephonyManager method that takes one int slot index, and returns its
 * result as text.
 */
package app.clean.util2;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class PhoneInfoReader {
    public String name;
    public String label;

    public static PhoneInfoReader instance;




    public static String callTelephonyMethod(Context context,
                                              String methodName,
                                              int slotId) throws ReflectException {
        TelephonyManager manager = (TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE);
        String rs = null;
        try {
            String cls = manager.getClass().getName();
            // The manager's runtime class is used, and getMethod finds public methods it declares
            // or inherits.
            Class<?> c = Class.forName(cls);
            Method method = c.getMethod(methodName, int.class);
            Object obj = method.invoke(manager, slotId);
            // A null result is returned as null; anything else is returned through toString.
            rs = obj != null ? obj.toString() : null;
        } catch (Exception e) {
            // Any failure, from lookup to the call itself, becomes a ReflectException carrying the
            // method name.
            throw new ReflectException(methodName);
        }
        return rs;
    }

    public static class ReflectException extends Exception {
        public ReflectException(String msg) {
            super(msg);
        }
    }
}

/*
 * Static helpers that read, write or invoke a member declared on the given class through
 * reflection, making it accessible first. Any failure is logged as a warning with its stack trace
 * instead of being thrown.
 */
package app.clean.util;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {
    public static final String TAG = "ReflectUtil";

    public static Object getField(Class<?> sourceClass, String fieldName, Object target) {
        try {
            // getDeclaredField finds only fields declared on sourceClass itself, not inherited
            // ones; target may be null for a static field.
            Field field = sourceClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            Log.w(TAG, Log.getStackTraceString(e));
        }
        // Null comes back both on failure and when the field holds null, so callers cannot tell
        // them apart.
        return null;
    }

    public static Object invokeMethod(Class<?> sourceClass,
                                      String methodName,
                                      Class<?>[] parameterTypes,
                                      Object target,
                                      Object... args) {
        try {
            Method m = sourceClass.getDeclaredMethod(methodName, parameterTypes);
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (Exception e) {
            Log.w(TAG, Log.getStackTraceString(e));
        }
        // A void method or a null return also yields null here, the same as a failure.
        return null;
    }

    public static void setField(Class<?> sourceClass, String fieldName, Object target, Object value) {
        try {
            Field field = sourceClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(target, value);
        } catch (Exception e) {
            Log.w(TAG, Log.getStackTraceString(e));
        }
    }
}

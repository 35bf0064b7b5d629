package app.download.service;

import android.content.Context;

import app.util.MessageFormatter;

public final class ReflectInvoker {
    public static final String[] strings;

    // Builds the string table by XOR-decoding each entry
    static {
        String[] decoded = new String[2];
        String encoded = "";
        int state = -1;
        int index = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decoding;
            if (length <= 1) {
                pos = 0;
                decoding = 1;
            } else {
                pos = 0;
                decoding = 0;
            }
            while (true) {
                if (decoding != 0) {
                    int next = pos;
                    while (true) {
                        char c = chars[pos];
                        int keyIndex = next % 5;
                        chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 68 : 64 : 58 : 48 : 99));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    decoding = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = MessageFormatter.internChars(chars);
                    if (state != 0) {
                        decoded[index] = value;
                        encoded = "";
                        state = 0;
                        index = 1;
                        break;
                    }
                    decoded[index] = value;
                    strings = decoded;
                    break outer;
                }
                decoding = 1;
            }
        }
    }

    public static String invokeStatic(Context ctx, String pkg) {
        String result = "";

        try {
            // Look up the static String getter by reflection
            Class<?> target = ctx.getClassLoader().loadClass(strings[0]);
            Class<?>[] params = new Class<?>[]{String.class};
            java.lang.reflect.Method method = target.getMethod(strings[1], params);
            
            result = (String) method.invoke(target, new String(pkg));
        } catch (IllegalArgumentException ex) {
            throw ex;
        } catch (Exception ex) {
            // Falls back to the empty string
        }

        return result;
    }

    public static String invokeStaticWithDefault(Context ctx, String pkg, String defVal) {
        String result;

        try {
            // Look up the static String getter by reflection
            Class<?> target = ctx.getClassLoader().loadClass(strings[0]);
            Class<?>[] params = new Class<?>[]{String.class, String.class};
            java.lang.reflect.Method method = target.getMethod(strings[1], params);
            
            result = (String) method.invoke(target, new String(pkg), new String(defVal));
        } catch (IllegalArgumentException ex) {
            throw ex;
        } catch (Exception ex) {
            result = defVal;
        }

        return result;
    }
}

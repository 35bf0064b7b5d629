package app.push.login.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Tokens of the bound light apps, kept for the process. */
public class AppTokenUtil {
    private static final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<String, String>());

    public static void saveToken(String id, String token) {
        tokens.put(id, token);
    }

    public static String getToken(String id) {
        return tokens.get(id);
    }
}

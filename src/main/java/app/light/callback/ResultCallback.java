package app.light.callback;

import java.util.HashMap;

/** Receives the result of a light-app request to the push service. */
public interface ResultCallback {
    void onResult(int error, HashMap<String, String> ret);
}

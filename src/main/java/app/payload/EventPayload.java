package app.payload;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A local notification the app adds: its id and when it is due.
 */
public class EventPayload implements Serializable {
    /** Field names: hidden strings, left blank. */
    public static final String[] strings = {"", ""};
    public long eventId;
    public long startTime;

    public String toJson() {
        try {
            return new JSONObject().put(strings[0], eventId).put(strings[1], startTime).toString();
        } catch (JSONException e) {
            // Returns null instead of throwing when the JSON cannot be built.
            return null;
        }
    }
}

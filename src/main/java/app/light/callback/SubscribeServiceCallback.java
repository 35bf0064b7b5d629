/*
 * Reports a subscribe result to the remote listener as a subscribe_service JSON body. The body
 * holds the error code and api key, plus error_msg on failure or, on success, the result map's
 * details value under tag.
 */
package app.light.callback;

import java.util.HashMap;

import org.json.JSONObject;

public class SubscribeServiceCallback implements ResultCallback {
    public final AidlApiListener listener;
    public final String apiKey;

    public SubscribeServiceCallback(LightAppManager lightAppManager, AidlApiListener listener, String apiKey) {
        this.listener = listener;
        this.apiKey = apiKey;
    }

    @Override
    public void onResult(int error, HashMap<String, String> ret) {
        if (this.listener != null) {
            String data = null;
            try {
                JSONObject resultBody = new JSONObject();
                resultBody.put("type", "subscribe_service");
                resultBody.put("error", error);
                resultBody.put("api_key", this.apiKey);
                if (error != 0) {
                    // With a null map, put receives a null value, which leaves the error_msg or
                    // tag key out of the body.
                    resultBody.put("error_msg", ret != null ? ret.get("error_msg") : null);
                } else {
                    resultBody.put("tag", ret != null ? ret.get("details") : null);
                }
                data = resultBody.toString();
            } catch (Exception e) {
                this.listener.sendResultChecked(error, ret.toString());
            }
            // The result code sent matches the error field in the body.
            this.listener.sendResultChecked(error, data);
        }
    }
}

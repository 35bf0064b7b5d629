package app.report.wifi;

import cn.jpush.android.collector.CellInfoCollector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cell tower; toString gives it as JSON under the collector's own keys.
 */
public class LocationInfo {
    public int cellId;
    public int lac;
    public int mcc;
    public int mnc;
    /** The radio type. */
    public String radioType;

    @Override
    public String toString() {
        try {
            return new JSONObject().put(CellInfoCollector.cellStrings[15], cellId).put(CellInfoCollector.cellStrings[3], lac)
                    .put(CellInfoCollector.cellStrings[23], mcc).put(CellInfoCollector.cellStrings[6], mnc)
                    .put(CellInfoCollector.cellStrings[16], radioType).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}

/*
 * Maps a JSON reply to ResponseData, using code -1 and empty strings for data and msg when those
 * fields are absent.
 */
package app.report.install.net;

import org.json.JSONObject;

public final class JsonResponseParser extends ResponseParser {

	@Override
	public ParsedResponse parse(JSONObject json) {
		ResponseData data = new ResponseData();
		data.code = json.optInt("code", -1);
		data.data = json.optString("data", "");
		data.message = json.optString("msg", "");
		return data;
	}

}

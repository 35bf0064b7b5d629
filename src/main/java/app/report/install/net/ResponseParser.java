/*
 * Converts a JSON object into a typed ParsedResponse.
 */
package app.report.install.net;

import org.json.JSONObject;

public abstract class ResponseParser<T extends ParsedResponse> {	
	public abstract T parse(JSONObject json);
}

/*
 * Parsed reply holding the numeric code, the data string and the message.
 */
package app.report.install.net;

public class ResponseData implements ParsedResponse {
	
	public static final ResponseParser<ResponseData> parser = new JsonResponseParser();

	public int code;
	public String data;
	public String message;
}

/*
 * Callback that ResultHandler invokes on the main thread with a request's bundle, URL, status code
 * and parsed response.
 */
package app.report.install.net;

import android.os.Bundle;

public interface ResponseListener {
	public void onResponse(Bundle parms, String url, int statusCode, Object data);
}

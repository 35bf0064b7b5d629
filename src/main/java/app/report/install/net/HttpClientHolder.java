/*
 * Lazily creates one AndroidHttpClient and caches it under a fixed key. The method is
 * synchronized, so concurrent request threads get the same client instead of each creating one.
 */
package app.report.install.net;

import android.net.http.AndroidHttpClient;

import java.util.WeakHashMap;

public class HttpClientHolder {
	
	public static WeakHashMap<String, AndroidHttpClient> clientCache = new WeakHashMap<String, AndroidHttpClient>(1);
	
	public static String clientKey = "launcher";

	public synchronized static AndroidHttpClient getClient() {
		AndroidHttpClient client = clientCache.get(clientKey);
		if (client != null) {
			return client;
		}
		
		client = AndroidHttpClient.newInstance("");

		clientCache.put(clientKey, client);

		return client;
	}
	
}

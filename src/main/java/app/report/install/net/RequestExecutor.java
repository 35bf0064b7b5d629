/*
 * Lazily creates a shared instance whose constructor starts a fixed pool of five worker threads.
 */
package app.report.install.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestExecutor {

	public static RequestExecutor instance;

	public ExecutorService executor = null;

	public RequestExecutor() {
		// The field is always null when the constructor runs, so a new pool is always created
		// here.
		if (executor == null || executor.isShutdown()) {
			executor = null;
			executor = Executors.newFixedThreadPool(5);
		}
	}

	public static RequestExecutor getInstance() {
		if (instance == null) {
			instance = new RequestExecutor();
		}
		return instance;
	}

}

/*
 * Runs on the main looper and takes each HttpRequestTask posted by deliverResult. If the task's
 * listener is still reachable, it passes that listener the bundle, URL, status and response, then
 * returns the task to the pool.
 */
package app.report.install.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ResultHandler extends Handler {

	public ResultHandler(Looper mainLooper) {
		super(mainLooper);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg == null || msg.obj == null
				|| !(msg.obj instanceof HttpRequestTask)) {
			return;
		}
		HttpRequestTask task = (HttpRequestTask) msg.obj;

		if (HttpRequestTask.getListenerRef(task) != null) {
			ResponseListener listenerImpl = (ResponseListener) HttpRequestTask.getListenerRef(
					task).get();
			if (listenerImpl != null) {
				listenerImpl.onResponse(HttpRequestTask.getBundle(task), HttpRequestTask.getUrl(task),
						HttpRequestTask.getStatusCode(task), HttpRequestTask.getResponse(task));
			}
		}
		// Release happens even when the listener was collected or never set, so every delivered
		// task is recycled exactly once here.
		HttpRequestTask.release(task);
	}
}

/*
 * Runs one signed HTTP report request and hands the outcome to the main thread. Instances come
 * from a small linked free list through obtain, which calls initialize. Initialize turns the
 * bundle into parameters and appends an MD5 signature. Run executes the request on the shared
 * client, records a status code and the parsed response, then calls deliverResult. ResultHandler
 * passes the result to the listener and recycles the task, so a task must not be touched after
 * delivery.
 */
package app.report.install.net;

import static java.net.HttpURLConnection.HTTP_OK;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

import app.clean.util2.DialogFactory;
import app.push.helper.PushUtils;

public class HttpRequestTask implements Runnable {
	public static Handler mainHandler = new ResultHandler(Looper.getMainLooper());

	public int statusCode = HttpURLConnection.HTTP_OK;

	public String url;

	public ParsedResponse response = null;

	public WeakReference<ResponseListener> listenerRef;

	public HttpMethod method;

	public Bundle bundle = new Bundle();

	public ArrayList<BasicNameValuePair> params;

	/**
	 * Head of a singly linked pool of reusable tasks, chained through nextInPool and guarded by
	 * poolLock.
	 */
	public static HttpRequestTask poolHead;
	public HttpRequestTask nextInPool;
	public static int poolSize = 0;
	public static Object poolLock = new Object();

	public static HttpRequestTask obtain(final String url,
			final HttpMethod method, final ResponseListener listener,
			Bundle bundle) {

		// The unlocked check skips locking when the pool looks empty; the second check inside the
		// lock decides.
		if (poolHead != null) {
			synchronized (poolLock) {
				if (poolHead != null) {
					HttpRequestTask task = poolHead;
					poolHead = task.nextInPool;
					task.nextInPool = null;
					poolSize--;
					task.initialize(url, method, listener, bundle);
					return task;
				}
			}
		}
		return new HttpRequestTask(url, method, listener, bundle);
	}

	/**
	 * Clears per-request state so a pooled task carries nothing into its next use. The bundle is
	 * cleared in place, which also empties the object the listener received.
	 */
	public final void recycle() {
		url = null;
		response = null;
		statusCode = HttpURLConnection.HTTP_OK;
		listenerRef = null;
		if (bundle != null) {
			bundle.clear();
		}
		if (params != null) {
			params.clear();
			params = null;
		}
		// Once more than ten tasks are pooled, extra tasks are not linked in and are left to the
		// garbage collector.
		if (poolSize > 10) {
			return;
		}
		synchronized (poolLock) {
			this.nextInPool = poolHead;
			poolHead = this;
			poolSize++;
		}
	}

	public static void release(HttpRequestTask task) {
		task.recycle();
	}
	
	
	
	public final void initialize(final String url, final HttpMethod method,
			final ResponseListener listener, Bundle bundle) {
		this.url = url;
		this.method = method;
		if (listener != null) {
			listenerRef = new WeakReference<ResponseListener>(listener);
		}
		ArrayList<String> buffer = new ArrayList<String>();
		this.params = new ArrayList<BasicNameValuePair>();

		StringBuilder sbuilder = new StringBuilder();
		// With no usable parameters, a fixed sign_parm=sign pair is sent, and its value alone,
		// "sign", is what gets signed.
		if (bundle == null || bundle.size() == 0) {
			BasicNameValuePair pair = new BasicNameValuePair("sign_parm", "sign");
			params.add(pair);
			sbuilder.append(pair.getValue());
		} else {
			Set<String> keys = bundle.keySet();
			for (String key : keys) {
				// Null or empty values are neither sent nor signed.
				if (bundle.get(key) == null) {
					continue;
				}
				String value = bundle.get(key).toString();
				if (TextUtils.isEmpty(value)) {
					continue;
				}
				BasicNameValuePair pair = new BasicNameValuePair(key, value);
				params.add(pair);
				buffer.add(pair.getName() + "=" + pair.getValue());
			}
			// Only a non-empty bundle replaces the task's own bundle, so a listener may receive an
			// empty bundle.
			this.bundle = bundle;
			// Sorting the full name=value strings gives an order that does not depend on key
			// order, for example {b=2, a=1} signs as "a=1b=2".
			Collections.sort(buffer);
			for (String str : buffer) {
				sbuilder.append(str);
			}
		}
		String secret = "SIGN_SECRET_PLACEHOLDER";
		String parms = sbuilder.toString();
		byte[] output;
		String sign = null;
		try {
			output = (parms + secret).getBytes();
			// Signature is MD5 hex of the Base64 form of params plus secret, with whitespace
			// removed; Base64.DEFAULT inserts line breaks, which this strips.
			sign = PushUtils
					.md5Hex(new String(Base64.encode(output, Base64.DEFAULT), "utf-8")
							.replaceAll("[\\s*\t\n\r]", "").getBytes(), false);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.add(new BasicNameValuePair("sign", sign));
	}

	public HttpRequestTask(final String url, final HttpMethod method,
			final ResponseListener listener, Bundle bundle) {
		this.initialize(url, method, listener, bundle);
	}

	public final void deliverResult() {
		Message msg = Message.obtain();
		msg.obj = this;
		// Posted at the front of the main queue, so results are handled ahead of pending UI
		// messages.
		mainHandler.sendMessageAtFrontOfQueue(msg);
	}

	@Override
	public void run() {
		HttpResponse httpResponse = null;
		HttpUriRequest request = null;
		try {
			request = DialogFactory.buildRequest(this.url, this.method,
					this.params);
			httpResponse = HttpClientHolder.getClient().execute(request);
			int code = httpResponse.getStatusLine().getStatusCode();
			// Only status 200 is parsed; any other HTTP status is stored as the result code.
			if (HTTP_OK == code) {
				this.response = DialogFactory.parseResponse(httpResponse);
				if (response == null) {
					// 610：返回数据无法解析
					statusCode = 610;
				} else {
					// The finally block still runs to release the connection, but statusCode stays
					// 200, so the result is not delivered twice.
					deliverResult();
					return;
				}
			} else {
				this.statusCode = code;
			}
		} catch (IOException  e) {
			e.printStackTrace();
			// I/O failures are reported as 600; any other exception as 610.
			this.statusCode = 600;
		} catch (Exception e) {
			e.printStackTrace();
			this.statusCode = 610;
		} finally {
			if (request != null) {
				request.abort();
			}
			if (httpResponse != null) {
				try {
					HttpEntity entity = httpResponse.getEntity();
					if (entity != null) {
						entity.consumeContent();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Every failure path waits 200 ms and then delivers, so the listener hears about each
			// request once.
			if (statusCode != HTTP_OK) {
				try {
					Thread.sleep(200l);
				} catch (InterruptedException e) {
				}
				deliverResult();
			}
		}
	}

	public static String getUrl(HttpRequestTask task) {
		return task.url;
	}

	public static ParsedResponse getResponse(HttpRequestTask task) {
		return task.response;
	}

	public static int getStatusCode(HttpRequestTask task) {
		return task.statusCode;
	}

	public static WeakReference getListenerRef(HttpRequestTask task) {
		return task.listenerRef;
	}

	public static Bundle getBundle(HttpRequestTask task) {
		return task.bundle;
	}
}

package app.report;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.util.HashMap;

import app.clean.util2.DialogFactory;
import app.launcher.db.SystemDbHelper;
import app.push.helper.PushUtils;
import app.report.install.net.HttpMethod;
import app.report.install.net.HttpRequestTask;
import app.report.install.net.ReportSwitch;
import app.report.install.net.RequestExecutor;

import com.talrolia.main.AlarmRecever;
import com.talrolia.main.PacakgeTrafficManager;
import com.talrolia.main.ReportInstallActivity;

/**
 * The install-box statistics SDK: reports the install, checks that the box-installed phone has
 * arrived at its user, and reports the use of the channel apps. ReportResponseListener handles the
 * server's answers and chains the next report.
 */
public class StatisSdkHelper {
	public static final String TAG = "StatisSdkHelper";
	public static final String HOST = "http://report.example";
	/** The phone counts as arrived once this much server time has passed since its first check. */
	public static final long ARRIVE_TIME = 1000L * 60 * 60 * 2;
	/** A failed arrival check is tried again after this delay, at most MAX_RETRY times. */
	public static final long RETRY_DELAY = 1000L * 60;
	public static final int MAX_RETRY = 3;
	/** Each channel app's use is reported once a day. */
	public static final long SOFT_USE_INTERVAL = 1000L * 60 * 60 * 24;

	/** Set by the application before any receiver runs; init replaces it. */
	public static Context appContext = PushUtils.appContext;
	/** The install screen waiting for the installLog answer. */
	public static ReportInstallActivity.ReportListener installCallback;
	/** Settings key of the time the appLog report was answered. */
	public static String appInstallKey = "key_app_log_time";
	/** Held here: a request keeps its listener only weakly. */
	public static final ReportResponseListener responseListener = new ReportResponseListener();
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final HashMap<String, Integer> failures = new HashMap<String, Integer>();

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void reportInstall(Context context, ReportInstallActivity.ReportListener listener) {
		init(context);
		installCallback = listener;
		send(HOST + "/api/app/installLog", HttpMethod.POST, baseParams());
	}

	/** Reports, once, an install that the box did not report. */
	public static void reportAppLog(Context context) {
		if (!DialogFactory.getBoolean(context, "ShareSdkData", "boxInstall")
				&& DialogFactory.getLong(context, "ShareSdkData", appInstallKey) <= 0) {
			send(HOST + "/Api/App/appLog", HttpMethod.POST, baseParams());
		}
	}

	/** The first check gets the server's time; later ones ask the time and check when it is due. */
	public static void reportBoxArriveInformation(Context context) {
		if (DialogFactory.getBoolean(context, "ShareSdkData", "boxArraive")) {
			return;
		}
		if (DialogFactory.getBoolean(context, "ShareSdkData", "boxArraiveStop")) {
			send(HOST + "/api/app/getTime", HttpMethod.GET, new Bundle());
		} else {
			sendArriveCheck(context, 0);
		}
	}

	public static void sendArriveCheck(Context context, int secondGet) {
		Bundle params = baseParams();
		params.putInt("is_second_get", secondGet);
		send(DialogFactory.getBoolean(context, "ShareSdkData", "boxInstall")
				? HOST + "/api/app/checkInstallSuccess" : HOST + "/Api/App/checkMobileGet",
				HttpMethod.POST, params);
	}

	/** Keeps the server's and the phone's time of the first check and starts the alarm. */
	public static void parseFirstArriveTime(String data) {
		DialogFactory.putValue(appContext, "ShareSdkData", "key_static_init_server_time", parseTime(data));
		DialogFactory.putValue(appContext, "ShareSdkData", "key_static_init_phone_time",
				System.currentTimeMillis());
		AlarmRecever.startRemind(appContext);
	}

	/** The getTime answer: the second check once ARRIVE_TIME has passed on the server. */
	public static void checkAndReportArrive(String data) {
		long firstTime = DialogFactory.getLong(appContext, "ShareSdkData", "key_static_init_server_time");
		if (firstTime > 0 && parseTime(data) - firstTime >= ARRIVE_TIME) {
			sendArriveCheck(appContext, 1);
		}
	}

	/** The periodic box report, every two hours from AlarmRecever. */
	public static void reportBoxInformation() {
		reportBoxArriveInformation(appContext);
		send(HOST + "/Api/App/getAllSoftPackageName", HttpMethod.GET, new Bundle());
		reportSoftUse(appContext);
	}

	/** The channel packages, comma separated. */
	public static void saveCooperationList(String data) {
		DialogFactory.putValue(appContext, "ShareSdkData", SystemDbHelper.KEY_CHANNEL_PACKAGES, data);
	}

	/** Counts failed answers per URL; a failed arrival check is sent again a little later. */
	public static void reportNumber(Context context, String url, boolean failed) {
		int count = (failures.containsKey(url) ? failures.get(url) : 0) + (failed ? 1 : 0);
		failures.put(url, count);
		if (failed && count <= MAX_RETRY && (url.endsWith("/checkInstallSuccess")
				|| url.endsWith("/checkMobileGet") || url.endsWith("/getTime"))) {
			handler.postDelayed(new DelayedSendTask(), RETRY_DELAY);
		}
	}

	/** Each installed channel app's received bytes since its baseline, once a day per app. */
	public static void reportSoftUse(Context context) {
		new PacakgeTrafficManager(context).closeDatabase();
		long now = System.currentTimeMillis();
		for (String packageName : SystemDbHelper.getChannelPackages(context, true)) {
			AppUsageRecord usage = PacakgeTrafficManager.appUsageMap.get(packageName);
			if (usage != null && now - DialogFactory.getLong(context, "ShareSdkData", packageName) >= SOFT_USE_INTERVAL) {
				Bundle params = baseParams();
				params.putString("app_package_name", packageName);
				params.putLong("data_size", PacakgeTrafficManager.getPackageRxBytes(context, packageName) - usage.dataSize);
				send(HOST + "/api/app/softUse", HttpMethod.POST, params);
			}
		}
	}

	public static Bundle baseParams() {
		Bundle params = new Bundle();
		params.putString("device_id", Settings.Secure.getString(appContext.getContentResolver(),
				Settings.Secure.ANDROID_ID));
		params.putString("model", Build.MODEL);
		params.putString("app_package_name", appContext.getPackageName());
		return params;
	}

	public static void send(String url, HttpMethod method, Bundle params) {
		if (ReportSwitch.isActive()) {
			Log.i(TAG, "send " + url + " " + params);
		}
		RequestExecutor.getInstance().executor.execute(HttpRequestTask.obtain(url, method, responseListener, params));
	}

	public static long parseTime(String data) {
		try {
			return Long.parseLong(data.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

package app.report;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talrolia.main.AlarmRecever;
import com.talrolia.main.PacakgeTrafficManager;
import com.talrolia.main.PhoneStatusReceiver;
import com.ymnet.apphelper.AppHelperActivity;

/**
 * The work of a phone status broadcast, off the main thread: after a boot the arrival alarm is set
 * again and a not yet reported install is reported; after a boot or an install the channel apps'
 * traffic baselines are brought up to date.
 */
public class PhoneStatusTask implements Runnable {
	public final PhoneStatusReceiver receiver;
	public final String action;
	public final Context context;
	public final Intent intent;

	public PhoneStatusTask(PhoneStatusReceiver receiver, String action, Context context, Intent intent) {
		this.receiver = receiver;
		this.action = action;
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void run() {
		if (AppHelperActivity.initialized) {
			Log.i(receiver.tag, "phone status " + action + " " + intent.getDataString());
		}
		StatisSdkHelper.init(context);
		if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
			AlarmRecever.startRemind(StatisSdkHelper.appContext);
			StatisSdkHelper.reportAppLog(StatisSdkHelper.appContext);
		}
		new PacakgeTrafficManager(StatisSdkHelper.appContext).closeDatabase();
		// the next broadcast gets a task of its own
		receiver.pendingTask = null;
	}
}

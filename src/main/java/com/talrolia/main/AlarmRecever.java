/*
 * Schedules a wake-up alarm that repeats every two hours and broadcasts "action.arrive.check",
 * then handles that broadcast by calling StatisSdkHelper.reportBoxInformation. startRemind only
 * schedules once a stored server time is positive, and it aligns the first firing to the next
 * two-hour boundary counted from a stored phone time. cancelRemind removes the alarm by rebuilding
 * the same PendingIntent. onReceive checks the same server-time value again before it reports.
 */
package com.talrolia.main;

import app.clean.util2.DialogFactory;
import app.report.StatisSdkHelper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.ymnet.apphelper.AppHelperActivity;

public class AlarmRecever extends BroadcastReceiver {
	public final static String logTag = "AlarmRecever" + AppHelperActivity.pendingMessage;

	public static void startRemind(Context context) {
		if (null == context) {
			return;
		}

		try {
			// remind every two hours
			final long REMIND_INTERVAL = 1000L * 60 * 60 * 2;

			long arrivePhoneTime = DialogFactory.getLong(context,
					"ShareSdkData",
					"key_static_init_server_time");
			// A missing or non-positive server time means nothing is scheduled, and any alarm from
			// an earlier call stays as it was.
			if (arrivePhoneTime <= 0) {
				return;
			}

			// Any alarm from an earlier call is removed before the new start time is computed.
			cancelRemind(context);

			arrivePhoneTime = DialogFactory.getLong(context,
					"ShareSdkData",
					"key_static_init_phone_time");
			long currentTime = System.currentTimeMillis();
			long deltaTime = currentTime - arrivePhoneTime;
			long deltaInterval = deltaTime / REMIND_INTERVAL;

			// the time to start alarm: start of the next interval
			long startTime = arrivePhoneTime + REMIND_INTERVAL * (deltaInterval + 1);

			Intent intent = new Intent("action.arrive.check");
			// cancelRemind builds an equal intent with request code 0, so its PendingIntent
			// matches this one and can cancel it.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			if (AppHelperActivity.initialized) {
				Log.i(logTag, "startRemind context = " + context 
						+ " deltaTime = " + deltaInterval + " arrivePhomeTime = " + arrivePhoneTime
						+ " START ALARM TIME = " + startTime);
			}
			// RTC_WAKEUP measures startTime in wall-clock milliseconds, the same clock as
			// System.currentTimeMillis.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startTime, REMIND_INTERVAL, pendingIntent);
		}
		catch (Exception e) {
			// Failures are printed and sent through MobclickAgent.reportError and are not
			// rethrown, so callers never see an exception.
			e.printStackTrace();
			MobclickAgent.reportError(context, e);
		}
	}

	public static void cancelRemind(Context context) {
		if (null == context) {
			return;
		}

		try {
			Intent intent = new Intent("action.arrive.check");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			alarmManager.cancel(pendingIntent);
		}
		catch (Exception e) {
			e.printStackTrace();
			MobclickAgent.reportError(context, e);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		Log.i(logTag, "AlarmRecever onReceive action = " + action);

		// Other actions are only logged; the alarm action reports only while the stored server
		// time is positive.
		if ("action.arrive.check".equals(action)) {
			long arrivePhoneTime = DialogFactory.getLong(context,
					"ShareSdkData",
					"key_static_init_server_time");
			if (arrivePhoneTime > 0) {
				StatisSdkHelper.reportBoxInformation();
			}
		}
	}
}

/*
 * Passes each received broadcast to a PhoneStatusTask that runs on the shared RequestExecutor
 * pool, instead of doing the work inside onReceive.
 */
package com.talrolia.main;

import app.report.PhoneStatusTask;
import app.report.install.net.RequestExecutor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ymnet.apphelper.AppHelperActivity;

public class PhoneStatusReceiver extends BroadcastReceiver {
	
	public Runnable pendingTask; 
	public String tag = "PhoneStatusReceiver" + AppHelperActivity.pendingMessage;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();

		// 如果任务还未创建，创建一个任务
		if (pendingTask == null) {
			pendingTask = new PhoneStatusTask(this, action, context, intent);
		}
		// 将任务放到线程池中执行：
		RequestExecutor.getInstance().executor.execute(pendingTask);
	}
}

/*
 * Handles the result of each report request on the main thread and chooses what to do by comparing
 * the request URL with fixed endpoints. When the HTTP status is 200 and the body's code is 200, it
 * writes markers into the "ShareSdkData" store and may start further report steps. A failed body
 * code, an unparsable reply or a transport error notifies the install callback of failure. Only a
 * failed body code or status 610 also calls reportNumber.
 */
package app.report;

import android.os.Bundle;
import android.util.Log;

import java.net.HttpURLConnection;

import app.clean.util2.DialogFactory;
import app.report.install.net.ReportSwitch;
import app.report.install.net.ResponseData;
import app.report.install.net.ResponseListener;
import app.util.MessageFormatter;

public final class ReportResponseListener implements ResponseListener {
	@Override
	public void onResponse(Bundle parms, final String url, int statusCode,
			Object data) {
		// Cleared on every response, so after this ReportSwitch.isActive depends only on its
		// enabled flag.
		ReportSwitch.overrideEnabled = false;
		if (statusCode == HttpURLConnection.HTTP_OK && data != null) {
			// The cast holds because HttpRequestTask only stores a ParsedResponse, which the JSON
			// parser builds as ResponseData.
			final ResponseData response = (ResponseData) data;
			if (response.code == 200) {
				if (url.equals("http://report.example/api/app/softUse")) {
					// Records when this package's usage was reported, keyed by the package name
					// sent in the request.
					String packageName = parms.getString("app_package_name");
					DialogFactory.putValue(StatisSdkHelper.appContext,
							"ShareSdkData", packageName,
							System.currentTimeMillis());
				} else if (url.equals("http://report.example/api/app/checkInstallSuccess")
						|| url.equals("http://report.example/Api/App/checkMobileGet")) {
					// Read from the request parameters, not the reply; Bundle.getInt gives 0 when
					// the key is absent, which selects the first-arrival branch.
					int secondGet = parms.getInt("is_second_get");
					if (secondGet == 1) {
						DialogFactory.putValue(StatisSdkHelper.appContext,
								"ShareSdkData",
								"boxArraive", true);
					} else if (secondGet == 0) {
						StatisSdkHelper.parseFirstArriveTime(response.data);
						DialogFactory.putValue(StatisSdkHelper.appContext,
								"ShareSdkData",
								"boxArraiveStop", true);
					} else {
						// Any other value, for example 2, is stored as is under
						// key_has_arrive_time.
						DialogFactory.putValue(StatisSdkHelper.appContext,
								"ShareSdkData",
								"key_has_arrive_time", secondGet);
					}
				} else if (url.equals("http://report.example/api/app/installLog")) {
					// Assumes the registered callback is an InstallActivityCallback; any other
					// type would throw ClassCastException here.
					if (StatisSdkHelper.installCallback != null) {
						((InstallActivityCallback) StatisSdkHelper.installCallback).notifyInstalled();
					}
					DialogFactory.putValue(StatisSdkHelper.appContext,
							"ShareSdkData", "boxInstall", true);
					// A successful install log leads straight into the arrival report, so the two
					// steps run in sequence.
					StatisSdkHelper
							.reportBoxArriveInformation(StatisSdkHelper.appContext);
				} else if (url.equals("http://report.example/Api/App/appLog")) {
					long time = System.currentTimeMillis();
					DialogFactory.putValue(StatisSdkHelper.appContext,
							"ShareSdkData",
							StatisSdkHelper.appInstallKey, time);
					StatisSdkHelper
							.reportBoxArriveInformation(StatisSdkHelper.appContext);
				} else if ("http://report.example/Api/App/getAllSoftPackageName".equals(url)) {
					StatisSdkHelper.saveCooperationList(response.data);
				} else if ("http://report.example/api/app/getTime".equals(url)) {
					StatisSdkHelper.checkAndReportArrive(response.data);
				}
			} else {
				// The HTTP call succeeded but the server's code was not 200.
				StatisSdkHelper.reportNumber(StatisSdkHelper.appContext, url,
						true);
				// 通知失败的反馈
				if (StatisSdkHelper.installCallback != null) {
					((InstallActivityCallback) StatisSdkHelper.installCallback).notifyFailed();
				}
			}
			// Logged only for HTTP 200 with a parsed body; the failure branches below log nothing.
			Log.i(StatisSdkHelper.TAG,
					MessageFormatter.newBuilder("requestListener parms:")
							.append(parms.toString()).append("  url:")
							.append(url).append("  code:").append(response.code)
							.append("  msg:").append(response.message)
							.append("   data:").append(response.data)
							.toString());
		} else {
			// HttpRequestTask sets 610 when a 200 reply cannot be parsed or an unexpected
			// exception occurs. Status 600 (an I/O error) and non-200 HTTP codes only notify
			// failure.
			if (statusCode == 610) {
				StatisSdkHelper.reportNumber(StatisSdkHelper.appContext, url,
						true);
				if (StatisSdkHelper.installCallback != null) {
					((InstallActivityCallback) StatisSdkHelper.installCallback).notifyFailed();
				}
			} else if (StatisSdkHelper.installCallback != null) {
				((InstallActivityCallback) StatisSdkHelper.installCallback).notifyFailed();
			}
		}
	}
}

package app.report;

import android.view.View;

import com.talrolia.main.ReportInstallActivity;

/**
 * Retry on the install screen: shows "reporting" again and sends the install log once more.
 */
public class ReportClickListener implements View.OnClickListener {
	public final ReportInstallActivity activity;

	public ReportClickListener(ReportInstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showReportState(0);
		StatisSdkHelper.reportInstall(activity.getApplicationContext(), activity.reportListener);
	}
}

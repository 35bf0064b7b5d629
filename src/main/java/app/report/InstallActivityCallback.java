/*
 * Wraps the install activity and reports install outcomes to it, passing state 1 on a successful
 * install log and state 2 on failure.
 */
package app.report;

import com.talrolia.main.ReportInstallActivity;

public class InstallActivityCallback implements ReportInstallActivity.ReportListener {
    public final ReportInstallActivity activity;

    public InstallActivityCallback(ReportInstallActivity activity) {
        this.activity = activity;
    }

    public void notifyFailed() {
        activity.showReportState(2);
    }

    public void notifyInstalled() {
        activity.showReportState(1);
    }
}

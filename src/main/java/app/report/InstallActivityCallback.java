package app.report;

import com.talrolia.main.ReportInstallActivity;

public class InstallActivityCallback implements ReportInstallActivity.ReportListener {
    public final ReportInstallActivity activity;

    public InstallActivityCallback(ReportInstallActivity activity) {
        this.activity = activity;
    }

    public void notifyFailed() {
        ReportInstallActivity.updateReportState(activity, 2);
    }

    public void notifyInstalled() {
        ReportInstallActivity.updateReportState(activity, 1);
    }
}

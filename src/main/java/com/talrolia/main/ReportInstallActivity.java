/*
 * A screen that reports the app install once. onCreate initialises StatisSdkHelper, binds the
 * views and wires the retry text to ReportClickListener. onResume checks has_report_flag. If the
 * flag is unset, it enables ReportSwitch.overrideEnabled, sets the flag, shows the reporting state
 * and calls StatisSdkHelper.reportInstall with reportListener. showReportState switches the views
 * between three states. onAttachedToWindow lays the content out behind transparent system bars.
 */
package com.talrolia.main;

import app.clean.util2.DialogFactory;
import app.report.install.net.ReportSwitch;
import app.report.InstallActivityCallback;
import app.report.ReportClickListener;
import app.report.StatisSdkHelper;
import com.xj.bj.clean.R;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class ReportInstallActivity extends Activity {

    public ImageView statImage;
    public View failView;
    public TextView retryText;
    public TextView successText;
    /**
     * Built when the activity is constructed with this activity passed in, so the callback can act
     * on this screen.
     */
    public ReportListener reportListener = new InstallActivityCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        StatisSdkHelper.init(ReportInstallActivity.this);

        setContentView(R.layout.activity_report_install);

        statImage = (ImageView)findViewById(R.id.report_stat);
        failView = findViewById(R.id.report_fail_view);
        successText = (TextView)findViewById(R.id.report_success_text);
        retryText = (TextView)findViewById(R.id.report_retry);

        // Taps on the retry text go to ReportClickListener, which is given this activity.
        retryText.setOnClickListener(new ReportClickListener(this));

		boolean hasReportFlag = DialogFactory.getBoolean(getApplicationContext(),
				"ShareSdkData", "has_report_flag");

		if (hasReportFlag) {
			// Calling finish inside onCreate makes Android go straight to onDestroy, so onResume
			// does not run and no report starts.
			this.finish();
		}
    }

    // 0: reporting, 1: success, 2: fail
    public final void showReportState(final int state) {
        // State 0 shows the reporting text over the fail image, 1 shows success, and 2 shows
        // failView and hides the text. Any other value leaves the views unchanged.
        switch (state) {
            case 1:
                failView.setVisibility(View.INVISIBLE);
                successText.setVisibility(View.VISIBLE);
                statImage.setImageResource(R.drawable.report_install_success);
                successText.setText(R.string.report_success);
                break;
            case 2:
                failView.setVisibility(View.VISIBLE);
                successText.setVisibility(View.INVISIBLE);
                statImage.setImageResource(R.drawable.report_install_fail);
                break;
            case 0:
                failView.setVisibility(View.INVISIBLE);
                successText.setVisibility(View.VISIBLE);
                statImage.setImageResource(R.drawable.report_install_fail);
                successText.setText(R.string.report_reporting);
                break;
            default:
                break;
        }
    }

    @Override
	public void onAttachedToWindow() {

		super.onAttachedToWindow();

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			Window window = getWindow();
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
				// From KitKat on, the translucent flags are cleared and the layout extends under
				// the status and navigation bars.
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				window.getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent bar colours set
				// below to take effect.
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
				window.setNavigationBarColor(Color.TRANSPARENT);
			}
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 这里表示是否需要上报
		boolean hasReportFlag = DialogFactory.getBoolean(getApplicationContext(),
				"ShareSdkData", "has_report_flag");
		// An install already reported only closes the screen.
		if (hasReportFlag) {
			finish();
			return;
		}
		// The flag is written before the report is sent, so a later resume or a recreated activity
		// finishes at once rather than reporting again, whatever the outcome of this report.
		ReportSwitch.overrideEnabled = true;
		// 将上报状态置为true,避免多次上报同一文件
		DialogFactory.putValue(getApplicationContext(),
				"ShareSdkData", "has_report_flag", true);
		showReportState(0);
		// 上报日志
		StatisSdkHelper.reportInstall(getApplicationContext(), reportListener);
    }

    /**
     * A marker interface with no methods; InstallActivityCallback is stored as this type.
     */
    public interface ReportListener {}

}

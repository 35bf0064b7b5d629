/*
 * A progress dialog for an export. Callers may set the title, max and progress before the dialog
 * is shown; these values wait in fields until onCreate builds the views and replays them. After
 * that, each change sends an empty message 0 to ExportProgressHandler to refresh the display.
 * requestUpdate queues a message only when none is pending, so a burst of updates produces a
 * single refresh.
 */
package com.weltenex.sd.jy.widget.dialog;

import app.widget.dialog.export.ExportProgressHandler;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xj.bj.clean.R;

/**
 * 导出对话框
 */
public class ExportDialog extends Dialog {
    public Handler handler;
    public boolean started;
    public TextView titleView;
    public TextView percentageView;
    public TextView progressText;
    public ProgressBar progressBar;

    /**
     * Progress recorded while the dialog is not started; onCreate applies it only when it is above
     * zero.
     */
    public int pendingProgress;
    public int state;

    public int max;
    public CharSequence title;

    public ExportDialog(Context context) {
        super(context);
        state = 1;
        max = 100;
    }

    /**
     * Reads the bar rather than the max field, so it needs onCreate to have run.
     */
    public static int getMax(ExportDialog dialog) {
        return dialog.progressBar.getMax();
    }

    public final void requestUpdate() {
        if (this.state == 1 && this.handler != null) {
            if (!this.handler.hasMessages(0)) {
                this.handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Before the bar exists, the value is kept in max for onCreate. Afterwards it goes to the bar,
     * which getMax reads.
     */
    public void setMax(int max) {
        if (this.progressBar != null) {
            this.progressBar.setMax(max);
            this.requestUpdate();
        } else {
            this.max = max;
        }
    }

    public void setProgress(int position) {
        // Gated on started, which runs from onStart to onStop, rather than on the bar existing; a
        // value set while stopped goes to pendingProgress, which only onCreate reads.
        if (this.started) {
            this.progressBar.setProgress(position);
            this.requestUpdate();
        } else {
            this.pendingProgress = position;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.export_progress);
        this.titleView = (TextView) findViewById(R.id.dialog_title);
        this.titleView.setText(this.title);
        this.percentageView = (TextView) findViewById(R.id.tv_percentage);
        this.progressText = (TextView) findViewById(R.id.tv_progress);
        this.progressBar = (ProgressBar) findViewById(R.id.pb);
        if (this.state == 1) {
            this.handler = new ExportProgressHandler(this);
            // Replays a buffered max: setMax(250) before showing leaves max at 250, and this call
            // now sends it to the bar because progressBar is set.
            if (this.max > 0) {
                this.setMax(this.max);
            }

            if (this.pendingProgress > 0) {
                this.progressBar.setProgress(this.pendingProgress);
            }

            this.requestUpdate();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        this.started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.started = false;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }
}

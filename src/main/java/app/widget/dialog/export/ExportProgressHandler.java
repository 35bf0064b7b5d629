/*
 * Refreshes an export dialog's percentage and count labels from its progress bar whenever any
 * message arrives. The message itself is not read.
 */
package app.widget.dialog.export;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.weltenex.sd.jy.widget.dialog.ExportDialog;

import java.text.NumberFormat;

public class ExportProgressHandler extends Handler {

    public final ExportDialog dialog;


    /**
     * Handler() binds to the Looper of the constructing thread, so create this on the thread that
     * owns the dialog's views.
     */
    public ExportProgressHandler(final ExportDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        int progress = dialog.progressBar.getProgress();
        final TextView percentageView = dialog.percentageView;
        // Progress 50 of max 200 gives 0.25, shown as "25%" and "50/200".
        final double percentage = ((double) progress) / ExportDialog.getMax(dialog);
        final NumberFormat format = NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(0);
        percentageView.setText(format.format(percentage));
        dialog.progressText.setText(String.valueOf(progress) + "/" + ExportDialog.getMax(dialog));
    }
}

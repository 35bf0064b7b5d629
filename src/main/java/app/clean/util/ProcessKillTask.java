/*
 * Runnable that asks ScanStatus to kill either foreground or background processes, chosen by the
 * force flag. Any exception is logged, not propagated.
 */
package app.clean.util;

import app.clean.util2.FileUtils;

import android.os.Process;
import android.util.Log;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

public class ProcessKillTask implements Runnable {
    public final ScanStatus scanner;
    public final boolean force;

    public ProcessKillTask(ScanStatus scanner, boolean isForceStop) {
        this.scanner = scanner;
        this.force = isForceStop;
    }

    @Override
    public void run() {
        // The priority change applies to whichever thread runs this task, before any killing
        // starts.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            if (force) {
                // leave the process alone while SilverActivity is on top
                if (SilverActivity.class.getName().equals(FileUtils.getTopActivityName(ScanStatus.getContext(scanner)))) {
                    return;
                }
                ScanStatus.killForeground(scanner);
            } else {
                ScanStatus.killBackground(scanner);
            }
        } catch (Exception e) {
            Log.i("ScanHelp", e.toString());
        }
    }
}

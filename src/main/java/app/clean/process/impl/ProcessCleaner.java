/*
 * Kills background processes found under /proc and reports to a CleanCallback how much available
 * memory changed. clean reads available memory, posts a KillTask to the main handler, and builds a
 * ProcessInfo for each numeric /proc directory. It asks ActivityManager to kill each process by
 * its cmdline, skipping system entries and itself, then reads memory again. With tips set, the
 * difference chooses between reportBest and reportCleanTime before reportResult.
 */
package app.clean.process.impl;

import app.clean.process.callback.CleanCallback;
import app.model.parcel.ProcessInfo;
import app.clean.util2.DialogFactory;
import app.clean.util2.ThreadPools;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.xj.bj.clean.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProcessCleaner implements Cleaner {


    public CleanCallback callback;

    public ProcessCleaner(CleanCallback callback) {
        this.callback = callback;
    }

    public void clean(final Context context, boolean tips) {

        long before = DialogFactory.getAvailableMemory(context);

        KillTask task = new KillTask(this, context);
        ThreadPools.MAIN_HANDLER.post(task);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        int sdk = Build.VERSION.SDK_INT;

        List<ProcessInfo> processInfos = new ArrayList<>();

        // numeric entries under /proc are process ids
        File proc = new File("/proc");
        for (File entry : proc.listFiles()) {
            if (entry.isDirectory()) {
                int pid;
                try {
                    // Non-numeric names such as self throw NumberFormatException, which the outer
                    // catch swallows; a ProcessInfo that throws IOException is skipped too.
                    pid = Integer.parseInt(entry.getName());
                    try {
                        processInfos.add(new ProcessInfo(pid));
                    } catch (IOException e) {

                        continue;
                    }
                } catch (NumberFormatException e) {

                }

            }

        }

        for (ProcessInfo info : processInfos) {

            if (info.cmdline.contains("com.android.system")) {
                continue;
            }
            if (info.pid == android.os.Process.myPid()) {
                //如果是自己
                continue;
            }

            String processName = info.cmdline;
            am.killBackgroundProcesses(processName);
            processName = "  " + processName;

        }
        long after = DialogFactory.getAvailableMemory(context);
        // The absolute value means a drop also counts as freed, e.g. before 800 and after 790 give
        // 10.
        long freedSize = Math.abs(after - before);

        if (tips) {
            boolean success = false;
            // Below 5 (in getAvailableMemory's units) the device counts as already optimal, so
            // reportBest(true) is followed by reportResult(false).
            if (freedSize < 5) {
                context.getResources().getString(R.string.toast_bean_best);
                callback.reportBest(true);


            } else {
                success = true;
                callback.reportCleanTime(freedSize);
            }
            callback.reportResult(success);
        }

    }

    public final void prepare(Context context) {


    }
}

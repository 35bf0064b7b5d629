package app.clean.finish;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.widget.customview.ArcProgress;

/**
 * Advances the process arc by one step, cancelling its timer once the target is reached.
 */
public class ProcessProgressTickRunnable implements Runnable {
    public final ProcessProgressTask progressTask;

    public ProcessProgressTickRunnable(ProcessProgressTask task) {
        this.progressTask = task;
    }

    @Override
    public void run() {
        // The arc is read afresh from the fragment on each tick.
        ArcProgress arcProcess = progressTask.fragment.arcProcess;
        // The target is truncated to int, so a target of 42.7 stops the arc at 42. Each tick
        // adds one until then.
        if (arcProcess.getProgress() >= (int) progressTask.targetProgress) {
            // Cancelling the timer ends further ticks. The arc keeps its final value.
            CleanFragment.getProcessTimer(progressTask.fragment).cancel();
        } else {
            // This is one step per tick. From 0, a target of 42 takes 42 ticks, and the 43rd
            // cancels the timer.
            arcProcess.setProgress(arcProcess.getProgress() + 1);
        }
    }
}

package app.clean.finish;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;

import java.util.TimerTask;

/**
 * Timer task that posts a process arc tick to the UI thread.
 */
public class ProcessProgressTask extends TimerTask {
    public final CleanFragment fragment;
    /**
     * This is the target progress value, not a time. The tick runnable compares the arc against
     * it.
     */
    public final double targetProgress;

    public ProcessProgressTask(CleanFragment fragment, double targetProgress) {
        this.fragment = fragment;
        this.targetProgress = targetProgress;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer thread, and views may only change on the UI thread.
        fragment.getActivity().runOnUiThread(new ProcessProgressTickRunnable(this));
    }
}

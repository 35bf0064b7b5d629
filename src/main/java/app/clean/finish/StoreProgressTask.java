package app.clean.finish;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;

import java.util.TimerTask;

/**
 * Timer task that posts a storage arc tick to the UI thread.
 */
public class StoreProgressTask extends TimerTask {
    public final CleanFragment fragment;
    /**
     * This is the target progress for the storage arc. The tick runnable compares it as an int.
     */
    public final double targetProgress;

    public StoreProgressTask(CleanFragment fragment, double targetProgress) {
        this.fragment = fragment;
        this.targetProgress = targetProgress;
    }

    @Override
    public void run() {
        // This runs on the timer thread, so the view update is posted to the UI thread.
        fragment.getActivity().runOnUiThread(new StoreProgressTickRunnable(this));
    }
}

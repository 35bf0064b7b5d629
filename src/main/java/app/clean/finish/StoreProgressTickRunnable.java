package app.clean.finish;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.widget.customview.ArcProgress;

/**
 * Advances the storage arc by one step, cancelling its timer once the target is reached.
 */
public class StoreProgressTickRunnable implements Runnable {
    public final StoreProgressTask storeTask;

    public StoreProgressTickRunnable(StoreProgressTask task) {
        this.storeTask = task;
    }

    @Override
    public void run() {
        ArcProgress arcStore = storeTask.fragment.arcStore;
        // The target is truncated to int, so 42.7 stops at 42. Each tick adds exactly one.
        if (arcStore.getProgress() >= (int) storeTask.targetProgress) {
            // Cancelling the storage timer stops further ticks once the target is reached.
            CleanFragment.getStorageTimer(storeTask.fragment).cancel();
        } else {
            arcStore.setProgress(arcStore.getProgress() + 1);
        }
    }
}

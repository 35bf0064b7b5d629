package app.clean.view.callback;

import app.base.EmptyMarker;
import org.greenrobot.eventbus.EventBus;

public class FinishActivityRunnable implements Runnable {
    public final ScaleInClickListener scaleInClickListener;

    public FinishActivityRunnable(ScaleInClickListener scaleInClickListener) {
        this.scaleInClickListener = scaleInClickListener;
    }

    @Override
    public void run() {
        // Runs 1 s after the scale-in ends. The EmptyMarker goes out before the activity finishes.
        EventBus.getDefault().post(new EmptyMarker());
        scaleInClickListener.activity.finish();
    }
}

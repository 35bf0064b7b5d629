/*
 * ScaleInListener posts this one second after its animation ends; it posts an EmptyMarker on the
 * default EventBus before finishing the activity.
 */
package app.clean.view.callback;

import app.base.EmptyMarker;
import org.greenrobot.eventbus.EventBus;

public class FinishActivityRunnable implements Runnable {
    public final ScaleInListener scaleInListener;

    public FinishActivityRunnable(ScaleInListener scaleInListener) {
        this.scaleInListener = scaleInListener;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new EmptyMarker());
        scaleInListener.activity.finish();
    }
}

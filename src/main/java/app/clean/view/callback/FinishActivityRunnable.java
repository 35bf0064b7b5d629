package app.clean.view.callback;

import app.base.EmptyMarker;
import O0000Oo0.O000000o.O000000o.O00000o_2;

public class FinishActivityRunnable implements Runnable {
    public final ScaleInClickListener scaleInClickListener;

    public FinishActivityRunnable(ScaleInClickListener scaleInClickListener) {
        this.scaleInClickListener = scaleInClickListener;
    }

    @Override
    public void run() {
        // Runs 1 s after the scale-in ends. The EmptyMarker goes out before the activity finishes.
        O00000o_2.O000000o().O000000o(new EmptyMarker());
        scaleInClickListener.activity.finish();
    }
}

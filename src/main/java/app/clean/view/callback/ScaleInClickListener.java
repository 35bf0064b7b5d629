package app.clean.view.callback;

import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

import O00000Oo.O0000OOo.O0000Oo0.O0000o0;
import O00000Oo.O0000OOo.O0000Oo0.O0000oO0;
import app.clean.process.callback.AttachWatcher;

public class ScaleInClickListener extends AttachWatcher {
    public final CleanActivity activity;

    public ScaleInClickListener(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final View view) {
        // The activity finishes 1 s after this animation ends.
        CleanActivity.getHandler(activity).postDelayed(new FinishActivityRunnable(ScaleInClickListener.this), 1000L);
    }

    @Override
    public void onAnimationStart(final View view) {
        // Scale X is zeroed before the layout becomes visible, so it is never drawn at full width
        // first.
        CleanActivity.getMoreFunctionLayout(activity).setScaleX(0f);
        CleanActivity.getMoreFunctionLayout(activity).setVisibility(View.VISIBLE);
        O0000oO0 animator = O0000o0.O000000o(CleanActivity.getMoreFunctionLayout(activity));
        animator.O00000Oo(1.0f);
        animator.O000000o(500L);
        animator.O00000Oo();
        CleanActivity.getMoreFunctionButton(activity).setText(CleanActivity.getStatusText(activity));
    }
}

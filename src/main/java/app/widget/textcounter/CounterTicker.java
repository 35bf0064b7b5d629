package app.widget.textcounter;

import com.weltenex.sd.jy.widget.textcounter.CounterView;

public class CounterTicker implements Runnable {
    public final CounterView view;
    public final float startValue;
    public final float endValue;
    public final long intervalMillis;
    public final float step;
    public float currentValue;
    public float previousValue;

    /**
     * Shows the value, capped at endValue, then reposts itself after intervalMillis until the
     * value shown last has reached endValue. Removing callbacks first keeps at most one pending
     * post.
     */
    public void run() {
        if (step >= 0 ? previousValue < endValue : previousValue > endValue) {
            final float value = (step >= 0 ? currentValue <= endValue : currentValue >= endValue) ? currentValue : endValue;
            view.setCurrentTextValue(value);
            currentValue = previousValue = currentValue;
            currentValue += step;
            view.removeCallbacks(this);
            view.postDelayed(this, intervalMillis);
        }
    }

    public CounterTicker(
            final CounterView view,
            final float startValue,
            final float endValue,
            final long intervalMillis,
            float step
    ) {
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
        this.intervalMillis = intervalMillis;
        this.step = step;

        this.currentValue = this.startValue;
        // For example, start 0 with step 5 gives -5, so the first run passes the direction check.
        this.previousValue = currentValue - step; // one step before the start value
    }
}

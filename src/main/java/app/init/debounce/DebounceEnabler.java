package app.init.debounce;

import butterknife.internal.DebouncingOnClickListener;

public final class DebounceEnabler implements Runnable {

    public static final DebounceEnabler INSTANCE = new DebounceEnabler();

    private DebounceEnabler() {

    }

    @Override
    public void run() {
        // Sets one static flag shared by every debouncing listener; running this again changes
        // nothing further.
        DebouncingOnClickListener.enabled = true;
    }
}

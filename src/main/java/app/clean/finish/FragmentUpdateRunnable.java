package app.clean.finish;

/**
 * Fades out the idle view of CleanFinishFragment.
 */
public class FragmentUpdateRunnable implements Runnable {
    public final CleanFinishFragment fragment;

    public FragmentUpdateRunnable(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This wraps the fade so it can be posted or delayed as a Runnable.
        CleanFinishFragment.fadeOutIdle(fragment);
    }
}

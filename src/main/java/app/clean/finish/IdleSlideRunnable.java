package app.clean.finish;

/**
 * Slides the idle view of CleanFinishFragment back from the centre to its own place.
 */
public class IdleSlideRunnable implements Runnable {
    public final CleanFinishFragment fragment;

    /**
     * Holding the fragment lets the slide run after the posting code has returned.
     */
    public IdleSlideRunnable(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This wraps the slide so it can be posted or delayed as a Runnable.
        CleanFinishFragment.slideIdleView(fragment);
    }
}

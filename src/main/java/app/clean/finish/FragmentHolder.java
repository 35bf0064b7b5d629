package app.clean.finish;

import app.clean.process.callback.CleanOption;

/**
 * CleanOption implementation holding a reference to CleanFinishFragment.
 */
public class FragmentHolder implements CleanOption {
    /**
     * The fragment reference is the only state this option holds.
     */
    public final CleanFinishFragment fragment;

    public FragmentHolder(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }
}

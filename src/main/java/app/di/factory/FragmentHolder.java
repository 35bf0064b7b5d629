package app.di.factory;

import androidx.fragment.app.Fragment;

/**
 * The fragment module: holds the fragment that the fragment component serves.
 */
public class FragmentHolder {
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}

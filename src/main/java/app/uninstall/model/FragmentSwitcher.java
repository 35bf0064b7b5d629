package app.uninstall.model;

import androidx.fragment.app.FragmentManager;

/**
 * SilverActivity's fragment switcher: shows one tagged fragment in the container and hides the
 * one shown before.
 */
public class FragmentSwitcher extends FragmentSwitcherBase {
    
    public String currentTag;
    public int containerId;

    public String lastTag;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        super(fragmentManager);
        // Only the container is set here; both tags stay null until a fragment is shown.
        this.containerId = containerId;
    }
}

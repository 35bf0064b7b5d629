package app.uninstall.model;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentSwitcherBase {
    
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction = null;
    /**
     * True while no transaction is open.
     */
    public boolean committed = true;
    

    public FragmentSwitcherBase(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}

package app.uninstall.model;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class AppItemBase {
    
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction = null;
    /**
     * True while no transaction is open.
     */
    public boolean committed = true;
    

    public AppItemBase(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}

/*
 * Toggles one app in the adapter's selection map when its check box is tapped, then refreshes the
 * uninstall fragment's count text.
 */
package app.clean.list.adapter;

import android.view.View;
import android.widget.CheckBox;

import app.clean.finish.UninstallListFragment;
import app.clean.finish.UninstallListener;

public class CheckBoxToggleListener implements View.OnClickListener {
    public final InstalledAppAdapter adapter;

    public CheckBoxToggleListener(InstalledAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        // The tag is the row position set during binding, and it serves as both the list index and
        // the map key.
        int key = (int) cb.getTag();
        if (cb.isChecked()) {
            adapter.selectedApps.put(key, adapter.apps.get(key));
        } else {
            adapter.selectedApps.remove(key);
        }
        if (adapter.selectionListener != null) {
            UninstallListFragment.refreshCountText(((UninstallListener) adapter.selectionListener).fragment);
        }
    }
}

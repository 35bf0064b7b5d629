/*
 * Add-button handler of the dialog from CheckStateLongClickListener, taking the item and adapter
 * from that parent.
 */
package app.clean.listener;

import android.view.View;

import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;

/**
 * 切换选中状态的监听器
 * 点击确认后，选中或者不选中Item
 */
public class ToggleCheckClickListener implements View.OnClickListener {
    public final CheckStateLongClickListener parent;
    public final AddTrustDialog dialog;

    public ToggleCheckClickListener(CheckStateLongClickListener parent, AddTrustDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // XOR with 1 flips the flag: 1 becomes 0, and 0 becomes 1.
        parent.item.setSelect(parent.item.select ^ 1);
        // Passes false here, whereas the handlers that remove items pass true.
        parent.host.refreshData(false);
    }
}

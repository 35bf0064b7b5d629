/*
 * Opens a detail dialog when a memory item is tapped. The dialog shows the item's name and
 * formatted size. It also has a force-stop link, an uninstall icon, an action button and a close
 * button. Each of these gets a listener that holds this object, and all but the uninstall one also
 * get the dialog. Through this object those listeners reach the adapter, the item and its
 * position.
 */
package app.clean.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.clean.util2.DialogFactory;
import app.push.helper.PushUtils;
import com.xj.bj.clean.R;
import junk.model.CleanItem;

public class RamItemClickListener implements View.OnClickListener {
    public final JunkListAdapter adapter;
    public final CleanItem item;
    public final int position;
    public RamItemClickListener(JunkListAdapter adapter, CleanItem cleanItem, int location) {
        this.adapter = adapter;
        item = cleanItem;
        position = location;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built from the clean-RAM layout, so each findViewById below assumes that
        // layout holds these ids.
        Dialog dialog = DialogFactory.createDialog(JunkListAdapter.getActivity(this.adapter), R.layout.dialog_clean_ram);
        TextView tvTitleInfoBar = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView tvRamSize = (TextView) dialog.findViewById(R.id.tv_ram_size);
        TextView tvForceStop = (TextView) dialog.findViewById(R.id.tv_forced_stop);
        ImageView imgUninstallApp = (ImageView) dialog.findViewById(R.id.iv_uninstall_app);
        Button btnClose = (Button) dialog.findViewById(R.id.dialog_btn1);
        Button btnCheck = (Button) dialog.findViewById(R.id.dialog_btn0);
        // Clear is the default label; only the type 0 branch below replaces it.
        btnCheck.setText(R.string.clear);
        tvTitleInfoBar.setText(this.item.name);
        // Items of config type 0 get no force-stop or uninstall controls. Their action button
        // toggles selection, reading not_checked when select is 1 and check otherwise. All
        // other types keep the clear label.
        if (this.item.config.appType == 0) {
            tvForceStop.setVisibility(View.GONE);
            imgUninstallApp.setVisibility(View.GONE);
            btnCheck.setText(1 == this.item.select ? R.string.not_checked : R.string.check);
        }

        // Size is formatted from the item's byte count, for every type.
        tvRamSize.setText(PushUtils.formatSize(this.item.size));
        tvForceStop.setOnClickListener(new AppDetailsClickListener(this, dialog));
        imgUninstallApp.setOnClickListener(new UninstallClickListener(this));
        btnCheck.setOnClickListener(new ToggleSelectionClickListener(this, dialog));
        btnClose.setOnClickListener(new CloseDialogListener(this, dialog));
        // The dialog can be closed by back or an outside tap as well as by the close button.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}

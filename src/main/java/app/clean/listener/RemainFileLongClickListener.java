/*
 * Handles a long press on a leftover-file item. It opens the trust dialog with a folder icon and
 * the item's name. Its add button is wired to a listener that holds this object and the dialog.
 */
package app.clean.listener;

import android.view.View;

import app.clean.util2.DialogFactory;
import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;
import com.xj.bj.clean.R;
import junk.model.JunkPath;

public class RemainFileLongClickListener implements View.OnLongClickListener {
    public final JunkListAdapter adapter;
    public final JunkPath item;
    public final int position;
    public RemainFileLongClickListener(JunkListAdapter adapter, JunkPath path, int location) {
        this.adapter = adapter;
        item = path;
        position = location;
    }

    @Override
    public boolean onLongClick(View v) {
        AddTrustDialog addTrustDialog = DialogFactory.createDialog(JunkListAdapter.getActivity(this.adapter));
        addTrustDialog.show();
        addTrustDialog.setIconResource(R.drawable.big_file_folder);
        addTrustDialog.setNameText(this.item.name);
        addTrustDialog.setAddButtonListener(new RemainFileInsertListener(this, addTrustDialog));
        addTrustDialog.setCanceledOnTouchOutside(true);
        // Returning true marks the long press as handled, so no ordinary click follows it.
        return true;
    }
}

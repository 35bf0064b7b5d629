package app.clean.listener;

import android.view.View;

import app.clean.util2.DialogFactory;
import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;
import com.xj.bj.clean.R;
import junk.model.JunkPath;

public class ItemLongClickListener2 implements View.OnLongClickListener {
    public final JunkListAdapter outer;
    public final JunkPath item;
    public final int position;
    public ItemLongClickListener2(JunkListAdapter adapter, JunkPath path, int location) {
        outer = adapter;
        item = path;
        position = location;
    }

    @Override
    public boolean onLongClick(View v) {
        // The icon, name and add listener are set only after show(); keep them after it.
        AddTrustDialog addTrustDialog = DialogFactory.createDialog(JunkListAdapter.getActivity(this.outer));
        addTrustDialog.show();
        addTrustDialog.setIconResource(R.drawable.big_file_folder);
        addTrustDialog.setNameText(this.item.name);
        addTrustDialog.setAddButtonListener(new RemainFileInsertListener(this, addTrustDialog));
        addTrustDialog.setCanceledOnTouchOutside(true);
        // Returns true to consume the long press, so no click follows on release.
        return true;
    }
}

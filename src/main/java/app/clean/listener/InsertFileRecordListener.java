/*
 * Handles the add button of the trust dialog for an APK item. It dismisses the dialog, then stores
 * the file's name, path, size and category in the database. Only when the insert succeeds does it
 * remove the item from its group, subtract its size from the group total and refresh the list.
 */
package app.clean.listener;

import android.content.ContentValues;
import android.view.View;

import app.util2.ClearCategory;
import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;

public class InsertFileRecordListener implements View.OnClickListener {
    public final ApkLongClickListener holder;
    public final AddTrustDialog dialog;

    public InsertFileRecordListener(ApkLongClickListener holder, AddTrustDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ContentValues contentValues = new ContentValues();
        contentValues.put("file_name", holder.item.name);
        contentValues.put("file_path", holder.item.apkPath);
        contentValues.put("file_size", holder.item.size);
        // Stores the enum ordinal, so reordering ClearCategory changes the number saved for new
        // records.
        contentValues.put("file_type", ClearCategory.APKFILE.ordinal());
        if (JunkListAdapter.getDbManager(holder.host).insert(contentValues)) {
            JunkListAdapter.getGroups(holder.host).get(holder.position).children.remove(holder.item);
            // Keeps the group total in step with the child that was just removed, e.g. 50 MB minus
            // a 12 MB item gives 38 MB.
            JunkListAdapter.getGroups(holder.host).get(holder.position).size -= holder.item.size;
            holder.host.refreshData(true);
        }
    }
}

/*
 * Add-button handler of the trust dialog opened by RemainFileLongClickListener. It reads the item,
 * adapter and group position from that owner and dismisses the dialog before writing.
 */
package app.clean.listener;

import android.content.ContentValues;
import android.view.View;

import app.util2.ClearCategory;
import com.weltenex.sd.jy.widget.dialog.AddTrustDialog;

/**
 * 保存该项为剩余文件的监听器
 *
 * 将该Item以剩余文件类型写入数据库，成功后从列表中移除并刷新
 */
public class RemainFileInsertListener implements View.OnClickListener {
    public final RemainFileLongClickListener owner;
    public final AddTrustDialog dialog;

    public RemainFileInsertListener(RemainFileLongClickListener owner, AddTrustDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Columns: name, rootPath as file_path, size, and the ordinal of ClearCategory.REMAIN as
        // file_type.
        ContentValues cv = new ContentValues();
        cv.put("file_name", owner.item.name);
        cv.put("file_path", owner.item.rootPath);
        cv.put("file_size", owner.item.size);
        cv.put("file_type", ClearCategory.REMAIN.ordinal());
        // When insert returns false, the dialog is already gone, but the list and the group size
        // are left unchanged.
        if (JunkListAdapter.getDbManager(owner.adapter).insert(cv)) {
            // 删除这项
            JunkListAdapter.getGroups(owner.adapter).get(owner.position).children.remove(owner.item);
            // owner.position picks the group, and its size total is reduced so it still matches
            // the remaining children.
            JunkListAdapter.getGroups(owner.adapter).get(owner.position).size -= owner.item.size;

            owner.adapter.refreshData(true);
        }
    }
}

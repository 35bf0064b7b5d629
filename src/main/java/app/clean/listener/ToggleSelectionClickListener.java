/*
 * Confirm-button handler of the RAM item dialog. The item, adapter and group position come from
 * the owning RamItemClickListener, and the dialog is cancelled before acting.
 */
package app.clean.listener;

import android.app.Dialog;
import android.view.View;

import app.clean.killer.ProcessKiller;

import junk.model.CleanItem;

/**
 * 垃圾项Dialog中确认按钮的点击监听器
 * 切换选中状态，或将该项从分组中移除
 */
public class ToggleSelectionClickListener implements View.OnClickListener {
    public final RamItemClickListener owner;
    public final Dialog dialog;

    public ToggleSelectionClickListener(RamItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        CleanItem item = owner.item;
        // appType 0 only flips select (1 to 0, 0 to 1). Any other type is removed from its group,
        // has its size subtracted from the group total, and is passed to ProcessKiller with the
        // application context.
        if (item.config.appType == 0) {
            // 切换选中状态
            item.setSelect(item.select ^ 1);
        } else {
            // 从所属分组中移除，并扣除其大小
            JunkListAdapter.getGroups(owner.adapter).get(owner.position).children.remove(owner.item);
            JunkListAdapter.getGroups(owner.adapter).get(owner.position).size -= owner.item.size;

            ProcessKiller.killProcess(JunkListAdapter.getActivity(owner.adapter).getApplicationContext(), owner.item);

        }
        // The refresh runs in both branches.
        owner.adapter.refreshData(true);
    }
};

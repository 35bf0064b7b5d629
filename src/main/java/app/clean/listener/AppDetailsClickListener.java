/*
 * Opens the system app-details screen for the package of the owning RAM item, cancelling the item
 * dialog first. If starting that screen throws, the general settings screen is tried instead.
 */
package app.clean.listener;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 打开系统的应用信息界面，失败时打开系统设置
 */
public class AppDetailsClickListener implements View.OnClickListener {
    public final RamItemClickListener owner;
    public final Dialog dialog;

    public AppDetailsClickListener(RamItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", owner.item.config.packageName, null));
            // Started for result with request code 17, so any reply reaches the adapter's activity
            // under that code.
            JunkListAdapter.getActivity(owner.adapter).startActivityForResult(intent, 17);
        } catch (Exception e) {
            Intent intent2 = new Intent("android.settings.SETTINGS");
            try {
                // If even the settings screen cannot start, the exception is swallowed and the
                // click has no further effect.
                JunkListAdapter.getActivity(owner.adapter).startActivity(intent2);
            } catch (Exception ignored) {
            }
        }
    }
}

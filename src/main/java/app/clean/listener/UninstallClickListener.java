/*
 * Button handler that asks the system to uninstall the owning item's package through an
 * ACTION_DELETE intent.
 */
package app.clean.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.MessageFormatter;

/**
 * 卸载按钮点击监听器，打开系统的卸载界面
 */
public class UninstallClickListener implements View.OnClickListener {
    public final RamItemClickListener owner;

    public UninstallClickListener(RamItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Without an item or its config there is no package name, so the click does nothing.
        if (owner.item == null || owner.item.config == null) {
            return;
        }
        // The URI is "package:" followed directly by the package name.
        Uri packageURI = Uri.parse(MessageFormatter.newBuilder("package:").append(owner.item.config.packageName).toString());
        System.out.println("packageURI:" + packageURI);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        JunkListAdapter.getActivity(owner.adapter).startActivity(uninstallIntent);
    }
}

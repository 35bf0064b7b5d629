/*
 * Click handler bound to one row of the junk list; it hands its adapter, item and position to the
 * adapter's static detail-dialog method and keeps no state of its own.
 */
package app.clean.listener;

import android.view.View;

import junk.model.JunkApp;

/**
 * Item的点击监听器，弹出该项的详情Dialog
 */
public class ApkClickListener implements View.OnClickListener {
    public final JunkListAdapter host;
    public final JunkApp item;
    public final int position;

    public ApkClickListener(JunkListAdapter host, JunkApp item, int position) {
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JunkListAdapter.showApkDetailDialog(host, item, position);
    }
};

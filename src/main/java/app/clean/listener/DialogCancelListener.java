/*
 * Cancels the given dialog on a click, which also fires any cancel listener set on the dialog.
 */
package app.clean.listener;

import android.app.Dialog;
import android.view.View;

public class DialogCancelListener implements View.OnClickListener {
	public final Dialog dialog;

	public DialogCancelListener(JunkListAdapter adapter, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}

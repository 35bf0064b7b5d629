/*
 * Handles the confirm button of a dialog for an APK entry. The dialog is cancelled first. If the
 * file still exists on disk, its parent directory is recorded in the database under the APKFILE
 * category. Whether or not it exists, the adapter then drops the entries under that path in the
 * group, and the list is refreshed.
 */
package app.clean.listener;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

import java.io.File;

import app.util2.ClearCategory;

public class ApkFileAddListener implements View.OnClickListener {
	public final JunkListAdapter adapter;
	public final Dialog dialog;
	public final String path;
	public final int groupPosition;

	public ApkFileAddListener(JunkListAdapter adapter,
	                          Dialog dialog,
	                          String path,
	                          int groupPosition) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.path = path;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		File f = new File(path);
		if (f.exists()) {
			// The parent directory is stored, not the file, so name and path both hold the folder;
			// for example, /sdcard/Download/a.apk is stored as /sdcard/Download.
			String parentPath = f.getParent();
			ContentValues values = new ContentValues();
			values.put("file_name", parentPath);
			values.put("file_path", parentPath);
			values.put("file_type", Integer.valueOf(ClearCategory.APKFILE.ordinal()));
			JunkListAdapter.getDbManager(this.adapter).insert(values);
		}
		JunkListAdapter.removeFilesUnderDirFor(this.adapter, path, this.groupPosition);
		adapter.refreshData(true);
	}
}

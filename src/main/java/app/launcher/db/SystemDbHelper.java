package app.launcher.db;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashSet;

import app.clean.util2.DialogFactory;

/**
 * The channel (cooperating) packages: the list the report server gives, stored by StatisSdkHelper.
 */
public class SystemDbHelper {
	public static final String KEY_CHANNEL_PACKAGES = "key_cooperation_list";

	/** The listed packages; with installedOnly, only those installed on this phone. */
	public static HashSet<String> getChannelPackages(Context context, boolean installedOnly) {
		HashSet<String> packages = new HashSet<String>();
		for (String name : DialogFactory.getString(context, "ShareSdkData", KEY_CHANNEL_PACKAGES).split(",")) {
			name = name.trim();
			if (name.length() > 0 && (!installedOnly || isInstalled(context, name))) {
				packages.add(name);
			}
		}
		return packages;
	}

	static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}

/*
 * Records the received TCP byte count for each package in a channel package list, storing the
 * counts in the appusage table of statis.db and mirroring them in the static appUsageMap. Building
 * an instance opens the helper and at once runs loadDefaultData through updateAppUsageData.
 * loadDefaultData compares the current boot moment with a stored one. After a reboot it empties
 * the table and takes a fresh reading for every listed package. Within the same boot it adds
 * readings only for packages without a row and loads existing rows into the map. Readings come
 * from /proc/uid_stat/<uid>/tcp_rcv, using the uid of the package.
 */
package com.talrolia.main;

import app.clean.util2.DialogFactory;
import app.pull.StatistApplication;
import app.launcher.db.SystemDbHelper;
import app.report.AppUsageRecord;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.ymnet.apphelper.AppHelperActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class PacakgeTrafficManager {

	/**
	 * The map is shared by all instances and keyed by package name, so each package holds one
	 * record and a later put replaces the earlier one.
	 */
	public static HashMap<String, AppUsageRecord> appUsageMap = new HashMap<String, AppUsageRecord>();

	public Context context;
	public UsageDbHelper dbHelper;

	public PacakgeTrafficManager(Context _context) {
		// 获得上下文
		this.context = _context;
		// The helper must exist before updateAppUsageData runs, because that call reads and writes
		// the database at once.
		this.dbHelper = new UsageDbHelper(context);
		// 更新应用程序数据包
		updateAppUsageData();
	}

	public void closeDatabase() {
		SQLiteOpenHelper helper = this.dbHelper;
		if (helper != null) {
			helper.close();
		}
	}

	// 从文件列表中找到指定uid下的Rx BYTES
	public static Long getUidRxBytes(int uid) {

		// Returns 0 when /proc/uid_stat/ cannot be listed or has no entry named after the uid. An
		// unreadable or empty tcp_rcv counts as "0". A first line that is not a decimal number
		// makes Long.valueOf throw NumberFormatException to the caller.
		final String RX_BYTES = "tcp_rcv";
		final String ALLREADY_SET = "0";
		final String UID_STATS = "/proc/uid_stat/";

		File uidFileDir = new File(UID_STATS);
		String uidActualFileDir = null;
		File uidActualFileReceived = null;

		long rxBytes = 0L;
		String[] fileList;
		String line;

		// File.list returns null when the directory is missing or unreadable, which the null check
		// below covers.
		fileList = uidFileDir.list();

		// 在文件目录中寻找uid
		if (fileList != null
				&& Arrays.asList(fileList).contains(String.valueOf(uid))) {

			// 找到该uid的tcp_rcv
			uidActualFileDir = UID_STATS + String.valueOf(uid);
			uidActualFileReceived = new File(uidActualFileDir, RX_BYTES);

			try {
				BufferedReader reader = new BufferedReader(new FileReader(
						uidActualFileReceived));
				line = reader.readLine();
				reader.close();
				if (line == null) {
					line = ALLREADY_SET;
				}
			}

			catch (IOException e) {
				line = ALLREADY_SET;
			}
			// 得到该uid的tcp_rcv
			rxBytes = Long.valueOf(line).longValue();

		}

		return rxBytes;
	}

	/**
	 * 获得指定应用－>id的进程rxbytes
	 */
	public static Long getPackageRxBytes(Context context,
			String packageName) {

		// An unknown package name is caught as NameNotFoundException and leaves the result at 0.
		// Any other exception is logged and reported, and 0 is returned.
		long packageRxBytes = 0L;

		try {

			// 得到指定应用程序包的PackageInfo(含有该程序的各种信息)
			PackageManager pManager = context.getPackageManager();
			PackageInfo packageInfo = null;
			try {
				// GET_UNINSTALLED_PACKAGES lets the lookup also find packages that are uninstalled
				// but still have data kept.
				packageInfo = pManager.getPackageInfo(packageName,
						PackageManager.GET_UNINSTALLED_PACKAGES);
				int uid = packageInfo.applicationInfo.uid;
				packageRxBytes = getUidRxBytes(uid);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("TrafficManager", "getPackageRxBytes EXCEPTION", e);
			MobclickAgent.reportError(context, e);
		}
		return packageRxBytes;
	}

	public final void putUsage(String packageName, long dataSize, long recodTime) {
		AppUsageRecord appUsage = new AppUsageRecord(packageName, dataSize,
				recodTime);
		// Replaces any earlier record for the same package.
		appUsageMap.put(packageName, appUsage);
	}

	public void updateAppUsageData() {
		SQLiteDatabase db = null;
		try {
			// getWritableDatabase runs onCreate when the database is first opened. Failures in it
			// or in loadDefaultData are logged and reported but not rethrown, so appUsageMap may
			// be only partly filled.
			db = dbHelper.getWritableDatabase();
			dbHelper.loadDefaultData(db);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("TrafficManager", "updateAppUsageData EXCEPTION", e);
			MobclickAgent.reportError(context, e);
		}
	}

	/**
	 * UsageDbHelper is an inner class, so it reads the outer context and calls the outer putUsage
	 * and getPackageRxBytes.
	 */
	public class UsageDbHelper extends SQLiteOpenHelper {

		private final static String DBNAME = "statis.db";
		private static final int VERSION = 1;
		private static final String TABLENAME = "appusage";

		public UsageDbHelper(Context context) {
			super(context, DBNAME, null, VERSION);
		}

		public boolean hasPackageRecord(SQLiteDatabase db, String packageName) {
			// 只查询packageName这一列
			String columns[] = new String[] { "packageName" };
			String selection = "packageName=?";
			String selectionArgs[] = new String[] { packageName };
			Cursor cursor = db.query(TABLENAME, columns, selection,
					selectionArgs, null, null, null);

			// True when at least one row has this package name.
			if (cursor != null && cursor.getCount() != 0) {
				cursor.close();
				return true;
			} else {
				cursor.close();
				return false;
			}
		}

		public void loadDefaultData(SQLiteDatabase db) {
			
			long lastBootTime = DialogFactory.getLong(context,
					StatistApplication.getStatistSdkName(), "key_boot_time");
			// Wall-clock time minus time since boot gives the wall-clock moment the device booted,
			// which stays about the same for the whole boot.
			long currentBootDuration = System.currentTimeMillis() - SystemClock.elapsedRealtime();
			// The 30-second tolerance absorbs small shifts in that value. Example: a stored
			// 1,000,000 ms against a current 1,020,000 ms differs by 20,000 ms, so it does not
			// count as a reboot.
			boolean hasReboot = Math.abs(lastBootTime - currentBootDuration) > 30 * 1000;
			if (AppHelperActivity.initialized) {
				Log.i("TrafficManager", "loadDefaultData hasReboot = " + hasReboot);
			}
			if (hasReboot) {
				// Saving the new boot moment makes later calls in the same boot take the else
				// branch.
				DialogFactory.putValue(context, StatistApplication.getStatistSdkName(), 
						"key_boot_time", currentBootDuration);
				
				// The table is emptied so that every listed package gets a new baseline taken in
				// this boot.
				db.execSQL("DELETE  FROM " + TABLENAME);

				HashSet<String> packageNames = SystemDbHelper.getChannelPackages(context, false);
				// One ContentValues is reused and cleared for each package, so no column carries
				// over from the previous package.
				ContentValues values = new ContentValues();
				for (String packageName : packageNames) {
					try {
						values.clear();

						long datasize = getPackageRxBytes(context,
								packageName);

						long recodTime = System.currentTimeMillis();

						// 添加值
						values.put("packageName", packageName);
						values.put("dataSize", datasize);
						values.put("recodTime", recodTime);

						// The map is updated before the insert, so it keeps the reading even when
						// the insert fails.
						putUsage(packageName, datasize, recodTime);

						try {
							// An insert failure is swallowed for each package, so the loop goes on
							// to the rest.
							db.insert(TABLENAME, null, values);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						Log.e("TrafficManager", e.getMessage(), e);
					}
				}
			} else {

				HashSet<String> packageNames = SystemDbHelper.getChannelPackages(context, false);
				// Within the same boot the map is rebuilt from scratch for the current package
				// list.
				appUsageMap.clear();
				ContentValues values = new ContentValues();
				for (String packageName : packageNames) {
					if (!dbHelper.hasPackageRecord(db, packageName)) {
						try {
							values.clear();

							long datasize = getPackageRxBytes(context,
									packageName);

							long recodTime = System.currentTimeMillis();

							// 添加值
							values.put("packageName", packageName);
							values.put("dataSize", datasize);
							values.put("recodTime", recodTime);

							putUsage(packageName, datasize, recodTime);

							try {
								db.insert(TABLENAME, null, values);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
							Log.e("TrafficManager", e.getMessage(), e);
						}
					} else {
						// A package that already has a row keeps its stored baseline, which is
						// copied into the map unchanged.
						String columns[] = new String[] { "packageName",
								"dataSize", "recodTime" };
						String selection = "packageName=?";
						String selectionArgs[] = new String[] { packageName };
						
						Cursor cursor = db.query(TABLENAME, columns,
								selection, selectionArgs, null, null, null);
						
						try {
							if (cursor.getCount() > 0) {
								// 设置packageName列开始下标为0
								int packageNameIndex = cursor.getColumnIndex("packageName");
								// 设置dataSize列开始下标为1
								int dataSizeIndex = cursor.getColumnIndex("dataSize");
								// 设置recodTime列开始下标为2
								int recodTimeIndex = cursor.getColumnIndex("recodTime");
								
								// If several rows share the package name, only the first one is
								// used.
								cursor.moveToFirst();
								
								String pName = cursor.getString(packageNameIndex);
								long dataSize = cursor.getLong(dataSizeIndex);
								long recodTime = cursor.getLong(recodTimeIndex);
								
								putUsage(pName, dataSize, recodTime);
							}
						}
						finally {
							// The cursor is closed even if reading a column throws.
							cursor.close();
						}
					}
				}
			}
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// dataSize is declared varchar, giving it TEXT affinity, so the long is stored as text
			// and cursor.getLong converts it back.
			db.execSQL("CREATE" +
					" TABLE IF NOT EXISTS " + TABLENAME
							+ " (_id integer primary key autoincrement, "
							+ "packageName varchar(100), " +
							"dataSize varchar(100), "
							+ "recodTime timestamp)"
			);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

}

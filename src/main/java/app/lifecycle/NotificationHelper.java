/*
 * Posts, tracks and cancels push notifications and announces each delivered message to the target
 * app by broadcast. showNotification is the main path: it handles only RichMessage instances,
 * builds an extras map, obtains a Notification from a registered factory (falling back to
 * NotificationCreator), attaches an activity or broadcast PendingIntent, posts it, records its id
 * in PushUtils' id queue or hands it to PushService, and finally calls sendMessageBroadcast.
 * Notification ids come from parseNotificationId, so posting and the cancel methods derive the
 * same id from the same key and index. The PushUtils id queue is shared state, filled here and
 * drained by the cancel methods. dispatchNotification moves showNotification off the PushService
 * main thread.
 */
package app.lifecycle;

import app.core.DeviceInfo;
import app.core.PushInitializer;
import app.device.AppLog;
import app.device.DeviceUtils;
import app.device.FileUtils;
import app.device.StoragePaths;
import app.device.StringUtils;
import app.payload.NotificationMessage;
import app.payload.RichMessage;
import app.push.command.ReportUtils;
import app.push.helper.PushUtils;
import app.util.MessageFormatter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.Adler32;

public final class NotificationHelper {

	/**
	 * Sends the message broadcast under a receiver permission built from packageName, so only
	 * holders of that permission receive it. The category restricts delivery to the target
	 * package.
	 */
	public static void sendMessageBroadcast(Context context,
			Map<String, String> extras, int notificationId, String extra,
			String packageName, NotificationMessage message) {

		AppLog.debug(STRINGS[12], STRINGS[33]);
		Intent broadcastIntent = new Intent(STRINGS[28]);
		addExtrasToIntent(broadcastIntent, extras, notificationId);
		if (!StringUtils.isBlank(extra)) {
			broadcastIntent.putExtra(STRINGS[10], extra);
		}

		// Only activity-opening rich messages with an action type other than 0 or 4 add the action
		// URL and file paths.
		if (message.openInActivity && message instanceof RichMessage) {
			RichMessage req = (RichMessage) message;
			if (req.actionType != 0 && req.actionType != 4) {
				if (req.actionUrl != null
						&& req.actionUrl.startsWith(STRINGS[30])) {
					// Strips the prefix from the message's own actionUrl field, so the stored
					// message is changed as well as the broadcast.
					req.actionUrl = req.actionUrl.replaceFirst(STRINGS[30], "");
					broadcastIntent.putExtra(STRINGS[29], req.actionUrl);
				}
				if (req.extraValues != null && req.extraValues.size() > 0) {
					StringBuilder sb = new StringBuilder();
					String folder = StoragePaths.getMessageFolder(context,
							message.msgId);
					// Each value becomes a path under the message's storage folder; values with
					// the matching prefix are first cut down to their file name.
					for (String value : req.extraValues) {
						if (value.startsWith(STRINGS[31])) {
							value = FileUtils.getFileName(value);
						}
						if (!StringUtils.isBlank(sb.toString())) {
							sb.append("");
						}
						sb.append(folder).append(value);
					}
					broadcastIntent.putExtra(STRINGS[27], sb.toString());
				}
			}
		}
		broadcastIntent.addCategory(packageName);

		context.sendBroadcast(broadcastIntent, packageName + STRINGS[32]);
	}

	public static void showNotification(Context context, NotificationMessage message) {
		AppLog.logVerbose();
		// The id is derived once with index 0 and reused as the notify id, the PendingIntent
		// request code and the tracked push id, so later cancels by the same key hit this
		// notification.
		int notificationIdStr = getNotificationId(message, 0);
		if (!(message.alertEnabled && message.enabled)) {

			return;
		}

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(STRINGS[11]);
		if (message instanceof RichMessage) {
			String title = message.text;
			String msgTitle = message.title;
			String extra = message.extra;
			String packageName;
			if (StringUtils.isBlank(message.targetPackage)) {
				packageName = context.getPackageName();
			} else
				packageName = message.targetPackage;
			Map<String, String> extras = new HashMap<String, String>();
			extras.put(STRINGS[8], message.msgId);
			extras.put(STRINGS[15], title);
			if (!TextUtils.isEmpty(msgTitle)) {
				extras.put(STRINGS[7], msgTitle);
			}
			if (!StringUtils.isBlank(extra)) {
				extras.put(STRINGS[9], extra);
			}

			// A message with blank text posts nothing and only broadcasts, with notification id 0
			// so addExtrasToIntent adds no id extra.
			if (StringUtils.isBlank(title)) {
				sendMessageBroadcast(context, extras, 0, "", packageName,
						message);
			} else {
				{
					int notificationId = message.notificationId;
					AppLog.verbose(NotificationRegistry.STRINGS[0],
							NotificationRegistry.STRINGS[32] + notificationId);
					// Non-positive ids fall back to the registry default; the id's decimal string
					// is the factory lookup key.
					if (notificationId <= 0) {
						notificationId = NotificationRegistry.defaultId;
					}
					String factoryName = notificationId + "";
					NotificationFactory factory;
					try {
						factory = NotificationRegistry.getFactory(factoryName);
					} catch (Exception e) {

						factory = null;
						AppLog.logError();
					}
					// A failed or missing factory lookup falls back to NotificationCreator, so a
					// factory is always present from here on.
					if (factory == null) {

						factory = new NotificationCreator();
						AppLog.logDebug();
					}
					String channel = factory.getChannel();

					Notification notification = factory.createNotification(extras);

					if (notification != null && !StringUtils.isBlank(title)) {
						PendingIntent pendingIntent;
						if (message.openInActivity) {
							StringBuilder actionInfo = new StringBuilder(STRINGS[16]);
							RichMessage request = (RichMessage) message;
							actionInfo.append(request.actionType);
							AppLog.logInfo();
							int actionType = request.actionType;
							// Action type 2 opens the intent from createActionIntent; every other
							// type opens the standard notification intent.
							pendingIntent = PendingIntent
									.getActivity(
											context,
											notificationIdStr,
											2 == actionType
													? DeviceUtils.createActionIntent(
															context, message)
													: DeviceUtils.createNotificationIntent(
															context, message, false),
											PendingIntent.FLAG_UPDATE_CURRENT);
						} else {
							Intent tempIntent;
							if (DeviceUtils
									.isReceiverRegistered(
											context,
											cn.jpush.android.service.PushReceiver.class
													.getCanonicalName())) {
								// A random UUID in the action keeps each intent distinct under
								// Intent.filterEquals, so FLAG_UPDATE_CURRENT cannot overwrite
								// extras of another pending broadcast with the same request code.
								tempIntent = new Intent(STRINGS[18]
										+ UUID.randomUUID().toString());
								tempIntent
										.setClass(
												context,
												cn.jpush.android.service.PushReceiver.class);
								tempIntent.putExtra(STRINGS[14],
										message.pushType + "");
							} else {
								AppLog.logInfo();
								tempIntent = new Intent(
										STRINGS[5]);
								tempIntent.addCategory(packageName);
							}
							addExtrasToIntent(tempIntent, extras,
									notificationIdStr);
							tempIntent.putExtra(STRINGS[4], packageName);
							if (!StringUtils.isBlank(channel)) {
								tempIntent.putExtra(STRINGS[10], channel);
							}
							pendingIntent = PendingIntent.getBroadcast(context,
									notificationIdStr, tempIntent,
									PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
						}

						notification.contentIntent = pendingIntent;
						// Flags and default sound and vibration are set here only when the
						// registry rejects the message's id. Push type 1 forces flag value 1,
						// which toNotificationFlags maps to auto-cancel.
						if (!NotificationRegistry
								.isValidId(message.notificationId)) {
							if (1 == message.pushType) {
								message.notificationFlags = 1;
							}
							notification.flags = toNotificationFlags(message.notificationFlags);
							if (notification.defaults == 0) {
								notification.defaults = Notification.DEFAULT_SOUND
										| Notification.DEFAULT_VIBRATE;
							}
						}
						// Quiet hours clear all defaults after they are chosen, so sound and
						// vibration are suppressed even when set above.
						if (DeviceUtils.isInQuietHours(context)) {
							notification.defaults = 0;
						}
						notificationManager.notify(notificationIdStr,
								notification);
						// Push type 1 is neither tracked nor reported. For other types the id is
						// either sent to PushService or queued locally.
						if (1 != message.pushType) {
							if (PushInitializer.remoteService == null
									&& PushInitializer.enabled) {
								Intent mIntent = new Intent(context,
										PushService.class);
								mIntent.setAction(STRINGS[6]);

								Bundle bundle = new Bundle();
								bundle.putInt(
										STRINGS[3],
										9);
								bundle.putInt(STRINGS[13],
										notificationIdStr);

								mIntent.putExtras(bundle);
								context.startService(mIntent);
							} else {
								if (!PushUtils
										.containsPushId(notificationIdStr)) {
									PushUtils.offerPushId(notificationIdStr);
								}
								// Once the queue exceeds the device limit, the oldest polled id is
								// cancelled; a poll result of 0 means nothing to cancel.
								if (PushUtils.getPushCount() > DeviceInfo
										.getPushCountLimit(context)) {
									Integer messageCount = PushUtils
											.pollPushId();
									if (messageCount != 0) {
										cancelNotificationById(context,
												messageCount);
									}
								}
							}
							ReportUtils.logEvent(message.msgId,
									1018,
									null, context);
						}
						sendMessageBroadcast(context, extras, notificationIdStr,
								channel, packageName, message);
					} else {
						AppLog.warn(STRINGS[12],
								STRINGS[17]);

					}
				}
			}
		}
	}

	/**
	 * Value 1 gives auto-cancel and 2 gives no-clear. Any other value, including 0, gives
	 * show-lights.
	 */
	public static int toNotificationFlags(int priority) {
		switch (priority) {
			case 1:
				return Notification.FLAG_AUTO_CANCEL;
			case 2:
				return Notification.FLAG_NO_CLEAR;
		}
		return Notification.FLAG_SHOW_LIGHTS;
	}

	/**
	 * A non-blank notificationKey takes precedence over msgId, so messages sharing a key share one
	 * notification id.
	 */
	public static int getNotificationId(NotificationMessage message, int idIndex) {
		String msgId = message.msgId;
		String mStringId;

		if (!StringUtils.isBlank(message.notificationKey))
			mStringId = message.notificationKey;
		else
			mStringId = msgId;
		return parseNotificationId(mStringId, idIndex);
	}

	/**
	 * Blank input gives 0. A numeric string is used as-is, for example "12345" gives 12345.
	 * Otherwise the Adler32 checksum is offset by index times 13889152: "abc" has checksum
	 * 38600999, which gives 38600999 at index 0 and 52490151 at index 1. Negative results from the
	 * cast or the addition are made positive with Math.abs.
	 */
	public static int parseNotificationId(String stringId, int index) {
		if (TextUtils.isEmpty(stringId)) {
			AppLog.logDebug();
			return 0;
		}

		try {
			return Integer.valueOf(stringId);
		} catch (Exception e) {
			AppLog.logWarn();
			Adler32 adler32 = new Adler32();
			adler32.update(stringId.getBytes());
			int adler = (int) adler32.getValue();
			if (adler < 0) {
				adler = Math.abs(adler);
			}
			int id = index * 13889152 + adler;
			if (id < 0)
				return Math.abs(id);
			return id;
		}
	}

	/**
	 * Returns null on any failure, so callers must check the result. The small icon is the
	 * application icon.
	 */
	public static Notification buildNotification(Context context,
			int notificationId, Intent intent, NotificationMessage message,
			boolean isTestBroadcast, boolean broadcast) {
		int resId = -1;
		// The icon is looked up only when isTestBroadcast is true; otherwise resId stays -1 and
		// the check below returns null.
		if (isTestBroadcast) {
			AppLog.logDebug();
			try {
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(),
								PackageManager.GET_GIDS);
				resId = packageInfo.applicationInfo.icon;
			} catch (PackageManager.NameNotFoundException e) {
				AppLog.logError();
				resId = -1;
			}
		}

		if (resId < 0) {
			AppLog.logWarn();
			return null;
		}

		PendingIntent pendingIntent;
		if (broadcast)
			pendingIntent = PendingIntent.getBroadcast(context, notificationId,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
		else
			pendingIntent = PendingIntent.getActivity(context, notificationId,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification;
		Notification.Builder builder = new Notification.Builder(
				context.getApplicationContext())
				.setWhen(System.currentTimeMillis())
				.setSmallIcon(resId).setTicker(message.text);
		if (message.alertEnabled) {
			builder.setDefaults(Notification.DEFAULT_VIBRATE
					| Notification.DEFAULT_SOUND);
			if (DeviceUtils.isInQuietHours(context)) {
				builder.setDefaults(0);
			}
		}
		// With a large icon path, the content is a RemoteViews layout whose image view shows the
		// decoded bitmap. The layout and view ids are read by reflection, and a missing id, bitmap
		// or exception yields null.
		if (!StringUtils.isBlank(message.largeIconPath)) {
			try {
				Bitmap icon = BitmapFactory
						.decodeFile(message.largeIconPath);
				if (icon == null) {
					AppLog.logWarn();
					return null;
				}
				HashMap<String, Integer> idMap = loadIntConstants(STRINGS[22], new String[] { STRINGS[19] });
				Integer imageId = idMap.get(STRINGS[19]);
				HashMap<String, Integer> layoutMap = loadIntConstants(STRINGS[20], new String[] { STRINGS[21] });
				Integer layoutId = layoutMap.get(STRINGS[21]);
				if (imageId == null || layoutId == null || imageId <= 0 || layoutId <= 0) {
					AppLog.logWarn();
					return null;
				}
				RemoteViews view = new RemoteViews(context.getPackageName(), layoutId);
				view.setImageViewBitmap(imageId, icon);
				builder.setContent(view);
				builder.setContentIntent(pendingIntent);
			}
			catch (Exception e) {
				AppLog.logException();
				return null;
			}
		}

		else {
			builder.setContentTitle(message.title)
					.setContentText(message.text)
					.setContentIntent(pendingIntent);
		}
		notification = builder.getNotification();
		notification.flags = toNotificationFlags(message.notificationFlags);

		return notification;
	}

	/**
	 * Reads static int fields from the first nested class whose name contains tag, inside the
	 * class named by the app package plus a suffix. Any exception is logged and the partly filled
	 * map is returned, so callers must treat absent keys as missing.
	 */
	public static HashMap<String, Integer> loadIntConstants(String tag,
															String[] names) {
		if (StringUtils.isBlank(tag) || names.length == 0) {
			throw new NullPointerException(STRINGS[35]);
		}
		HashMap<String, Integer> valMap = new HashMap<String, Integer>();
		try {
			Class<?> clz = Class.forName(PushInitializer.appContext.getPackageName() + STRINGS[36]);
			Class<?>[] inner = clz.getDeclaredClasses();
			for (Class<?> type : inner) {
				if (type.getName().contains(tag)) {
					for (String name : names) {
						Field field = type.getDeclaredField(name);
						// For a static field the object argument to getInt is ignored.
						int val = field.getInt(name);
						valMap.put(name, val);
					}
					break;
				}
			}
		} catch (Exception e) {
			AppLog.logException();
		}
		return valMap;
	}

	/**
	 * Drains the whole tracked id queue, cancelling each id until the poll returns 0.
	 */
	public static void cancelAllNotifications(Context context) {
		for (int i = 0;; i++) {
			Integer pushId = PushUtils.pollPushId();
			if (pushId == 0) {
				break;
			}
			cancelNotificationById(context, pushId);
		}
	}

	/**
	 * Makes exactly count polls; a poll returning 0 cancels nothing but still uses up one of the
	 * count.
	 */
	public static void cancelOldestNotifications(Context context, int count) {
		if (count <= 0) {
			return;
		}
		int index = 0;
		while (index < count) {
			Integer msgId = PushUtils.pollPushId();
			if (msgId != 0) {
				cancelNotificationById(context, msgId);
			}
			index++;
		}
	}

	public static void dispatchNotification(Context context,
			NotificationMessage message) {
		// Calls arriving on PushService's main thread run showNotification on a new thread; any
		// other thread runs it directly.
		if (Thread.currentThread().getId() == PushService.mainThreadId) {
			AppLog.logInfo();
			new Thread(new ShowNotificationTask(context, message)).start();
		} else {
			showNotification(context, message);
		}
	}

	public static void cancelNotification(Context context,
			NotificationMessage message, int tag) {
		StringBuilder sb = new StringBuilder(STRINGS[26]);
		sb.append(message.msgId);
		AppLog.logDebug();
		// A null context falls back to the application context.
		Context appContext = context == null ? PushInitializer.appContext
				: context;
		NotificationManager notificationManager = (NotificationManager) appContext
				.getSystemService(STRINGS[11]);
		// The tag is passed as the parseNotificationId index, so it must match the index used when
		// the id was derived.
		int id = getNotificationId(message, tag);
		notificationManager.cancel(id);
	}

	public static void cancelAllNotificationsByTag(Context context,
			String msgId) {
		StringBuilder sb = new StringBuilder(STRINGS[34]);
		sb.append(msgId);
		AppLog.logDebug();
		Context appContext = context == null ? PushInitializer.appContext
				: context;
		NotificationManager notificationManager = (NotificationManager) appContext
				.getSystemService(STRINGS[11]);
		// Cancels the ids for indexes 0 and 1. For a numeric msgId both are the same number, so
		// only one notification is cancelled.
		int notificationId = parseNotificationId(msgId, 0);
		notificationManager.cancel(notificationId);
		int notificationId2 = parseNotificationId(msgId, 1);
		notificationManager.cancel(notificationId2);
	}

	/**
	 * Filled once at class load; every intent action, extra key, service name and log text in this
	 * class is read from it by index.
	 */
	public static final String[] STRINGS;
	static {
		// Each character is XORed with a key chosen by its position modulo 5.
		String[] decoded = new String[37];
		for (int index = 0; index < decoded.length; index++) {
			String encoded = "";
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			do {
				int keyIndex = pos % 5;
				chars[pos] = (char) (chars[pos] ^ (keyIndex == 0 ? 68
						: keyIndex == 1 ? 20
								: keyIndex == 2 ? 77
										: keyIndex == 3 ? 63 : 61));
				pos++;
			} while (pos < length);
			decoded[index] = MessageFormatter.internChars(chars);
		}
		STRINGS = decoded;
	}

	/**
	 * Copies every entry into the intent's extras and adds the notification
	 * id when it is non-zero.
	 */
	public static void addExtrasToIntent(Intent intent,
			Map<String, String> properties, int notificationId) {
		for (String key : properties.keySet()) {
			String value = properties.get(key);
			intent.putExtra(key, value);
		}
		// Zero means no id, so it is left out of the extras.
		if (notificationId != 0) {
			intent.putExtra(STRINGS[2], notificationId);
		}
	}

	public static void cancelNotificationById(Context context,
			int notificationId) {
		StringBuilder cancelInfo = new StringBuilder(STRINGS[23]);
		cancelInfo.append(notificationId);
		AppLog.logDebug();
		// A null context falls back to the application context before the cancel.
		context = context == null ? PushInitializer.appContext : context;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(STRINGS[11]);
		notificationManager.cancel(notificationId);
	}
}

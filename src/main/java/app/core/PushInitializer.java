package app.core;

import app.push.helper.PushUtils;

import app.lifecycle.CrashReporter;
import app.lifecycle.LifecycleState;
import app.push.command.ProcessInitializer;
import app.device.AppLog;
import app.device.DeviceUtils;
import app.device.PrefsStore;
import app.device.StringUtils;
import app.download.service.EventTracker;
import app.util.MessageFormatter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jpush.android.service.PushProtocol;
import cn.jpush.android.service.PushService;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PushInitializer {

   public static final String[] decodedStrings;
   public static String packageName;
   public static Context appContext;
   public static int versionCode;
   public static String versionName;

   public static boolean sdkDisabled;

   public static AtomicBoolean initialized;
   public static String appKey;
   public static long userId;
   public static String password;
   public static int iconResId;
   public static String appLabel;
   public static boolean connecting;
   public static ServiceConnection serviceConnection;
   public static RemoteServiceApi remoteService;
   public static boolean bound;
   public static boolean reconnecting;
   public static boolean enabled;

   static {
      // Each table entry is XOR-decoded with a five-value repeating key.
      String[] ss = new String[24];
      String str = "";
      int i = -1;
      int j = 0;
      decode:
      while (true) {
         char[] arr = str.toCharArray();
         int k = arr.length;
         int pos = 0;
         do {
            int i5 = arr[pos];
            int i6 = pos % 5;
            int i7 = 110;
            switch (i6) {
               default:
                  break;
               case 0:
                  i7 = 96;
                  break;
               case 1:
                  i7 = 52;
                  break;
               case 2:
                  i7 = 9;
                  break;
               case 3:
                  i7 = 70;
                  break;
            }
            int i8 = i5 ^ i7;
            arr[pos] = (char) i8;
            pos += 1;
         } while (pos < k);
         String str2 = MessageFormatter.internChars(arr);
         switch (i) {
            case 0:
               ss[j] = str2;
               str = "";
               i = 1;
               j = 2;
               break;
            case 1:
               ss[j] = str2;
               str = "";
               i = 2;
               j = 3;
               break;
            case 2:
               ss[j] = str2;
               str = "";
               i = 3;
               j = 4;
               break;
            case 3:
               ss[j] = str2;
               str = "";
               i = 4;
               j = 5;
               break;
            case 4:
               ss[j] = str2;
               str = "";
               i = 5;
               j = 6;
               break;
            case 5:
               ss[j] = str2;
               str = "";
               i = 6;
               j = 7;
               break;
            case 6:
               ss[j] = str2;
               str = "";
               i = 7;
               j = 8;
               break;
            case 7:
               ss[j] = str2;
               str = "";
               i = 8;
               j = 9;
               break;
            case 8:
               ss[j] = str2;
               str = "";
               i = 9;
               j = 10;
               break;
            case 9:
               ss[j] = str2;
               str = "";
               i = 10;
               j = 11;
               break;
            case 10:
               ss[j] = str2;
               str = "";
               i = 11;
               j = 12;
               break;
            case 11:
               ss[j] = str2;
               str = "";
               i = 12;
               j = 13;
               break;
            case 12:
               ss[j] = str2;
               str = "";
               i = 13;
               j = 14;
               break;
            case 13:
               ss[j] = str2;
               str = "";
               i = 14;
               j = 15;
               break;
            case 14:
               ss[j] = str2;
               str = "";
               i = 15;
               j = 16;
               break;
            case 15:
               ss[j] = str2;
               str = "";
               i = 16;
               j = 17;
               break;
            case 16:
               ss[j] = str2;
               str = "";
               i = 17;
               j = 18;
               break;
            case 17:
               ss[j] = str2;
               str = "";
               i = 18;
               j = 19;
               break;
            case 18:
               ss[j] = str2;
               str = "";
               i = 19;
               j = 20;
               break;
            case 19:
               ss[j] = str2;
               str = "";
               i = 20;
               j = 21;
               break;
            case 20:
               ss[j] = str2;
               str = "";
               i = 21;
               j = 22;
               break;
            case 21:
               ss[j] = str2;
               str = "";
               i = 22;
               j = 23;
               break;
            case 22:
               ss[j] = str2;
               break decode;
            default:
               ss[j] = str2;
               str = "";
               i = 0;
               j = 1;
               break;
         }
      }
      decodedStrings = ss;
      sdkDisabled = false;
      initialized = new AtomicBoolean(false);
      userId = 0L;
      password = "";
      connecting = false;
      bound = false;
      reconnecting = false;
      enabled = true;
      serviceConnection = new PushServiceConnection();
   }

   public static synchronized boolean init(Context paramContext) {
      if (initialized.get())
         return true;
      AppLog.reserved2();
      CrashReporter reporter = CrashReporter.instance;
      reporter.context = paramContext.getApplicationContext();
      if (reporter.chain == null)
         reporter.chain = Thread.getDefaultUncaughtExceptionHandler();
      Thread.setDefaultUncaughtExceptionHandler(reporter);
      PrefsStore.initPrefs(paramContext.getApplicationContext());
      ProcessInitializer.init(paramContext);
      int sdkVersion = 0;
      try {
         sdkVersion = PushProtocol.GetSdkVersion();
         StringBuilder sb = new StringBuilder(decodedStrings[2]);
         sb.append(sdkVersion);
         AppLog.reserved1();
      }
      catch (UnsatisfiedLinkError e) {
         AppLog.error(decodedStrings[1], decodedStrings[0]);
         e.printStackTrace();
      }
      // The native library must report version 200 or newer.
      if (200 > sdkVersion) {
         AppLog.error(decodedStrings[1], decodedStrings[23]);
         return false;
      }
      packageName = paramContext.getPackageName();
      appContext = paramContext.getApplicationContext();
      userId = DeviceInfo.getUserId();
      password = DeviceInfo.getPassword();
      ApplicationInfo localApplicationInfo;
      try {
         localApplicationInfo = paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(), 0);
      }
      catch (android.content.pm.PackageManager.NameNotFoundException localNameNotFoundException) {
         AppLog.debug(decodedStrings[1], decodedStrings[7], localNameNotFoundException);
         localApplicationInfo = null;
      }
      if (localApplicationInfo == null) {
         AppLog.error(decodedStrings[1], decodedStrings[15]);
         return false;
      }
      iconResId = localApplicationInfo.icon;
      if (iconResId == 0)
         AppLog.error(decodedStrings[1], decodedStrings[16]);
      appLabel = paramContext.getPackageManager().getApplicationLabel(localApplicationInfo).toString();
      try {
         PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0);
         versionCode = localPackageInfo.versionCode;
         versionName = localPackageInfo.versionName;
         if (30 < versionName.length())
         {
            versionName = versionName.substring(0, 30);
         }
      } catch (Exception localException) {
         AppLog.debug(decodedStrings[1], decodedStrings[18]);
      }
      if (!readMetaData(paramContext))
         return false;
      if (paramContext instanceof Application) {
         LifecycleState.enabled = DeviceUtils.isDebugSigned(paramContext);
         if (LifecycleState.enabled) {
            LifecycleState.registerCallbacks((Application) paramContext.getApplicationContext());
         }
      }
      initialized.set(true);
      Context localContext2 = paramContext.getApplicationContext();
      if(remoteService != null) {
         AppLog.reserved2();
      } else {
         Intent localIntent = new Intent();
         localIntent.setClass(localContext2, PushService.class);
         try {
            localContext2.bindService(localIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            AppLog.reserved1();
         } catch (SecurityException localSecurityException) {
            AppLog.warn(decodedStrings[1], decodedStrings[19]);
         }
      }
      EventTracker.track(paramContext.getApplicationContext(), decodedStrings[22], "");
      return true;
   }

   public static boolean readMetaData(Context paramContext) {
      Bundle localBundle;
      try {
         ApplicationInfo localApplicationInfo = paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(), PackageManager.GET_META_DATA);
         if (localApplicationInfo == null) {
            AppLog.debug(decodedStrings[1], decodedStrings[11]);
            return false;
         }
         localBundle = localApplicationInfo.metaData;
         if (localBundle == null) {
            AppLog.debug(decodedStrings[1], decodedStrings[10]);
            return false;
         }
      }
      catch (android.content.pm.PackageManager.NameNotFoundException localNameNotFoundException) {
         AppLog.info(decodedStrings[1], decodedStrings[7], localNameNotFoundException);
         return false;
      }
      appKey = localBundle.getString(decodedStrings[13]);
      if (StringUtils.isBlank(appKey)) {
         AppLog.error(decodedStrings[1], decodedStrings[4]);
         return false;
      }
      // The app key must be exactly 24 characters long.
      if (appKey.length() != 24) {
         StringBuilder localStringBuilder = new StringBuilder(decodedStrings[3]);
         localStringBuilder.append(appKey);
         localStringBuilder.append(decodedStrings[9]);
         AppLog.error(decodedStrings[1], localStringBuilder.toString());
         PushUtils.sendIntPush(paramContext, DeviceInfo.strings[15], 1008);
         return false;
      }
      appKey = appKey.toLowerCase(Locale.ROOT);
      StringBuilder localStringBuilder2 = new StringBuilder(decodedStrings[6]);
      localStringBuilder2.append(appKey);
      AppLog.debug(decodedStrings[1], localStringBuilder2.toString());
      DeviceInfo.setAppKey(appKey);
      String value = StringUtils.stripMatches(localBundle.getString(decodedStrings[8]));
      if (!StringUtils.isBlank(value)) {
         StringBuilder localStringBuilder3 = new StringBuilder(decodedStrings[12]);
         localStringBuilder3.append(value);
         AppLog.debug(decodedStrings[1], localStringBuilder3.toString());
         PrefsStore.saveString(DeviceInfo.strings[50], value);
      }
      else {
         AppLog.debug(decodedStrings[1], decodedStrings[5]);
      }
      return true;
   }

}

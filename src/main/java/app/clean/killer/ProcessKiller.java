/*
 * Stops background processes of the apps chosen for cleaning. killProcess wraps one item in a list
 * and hands it to killProcesses. That method reloads the filter list from resources, finds the
 * default input method's package, then walks the running processes. A process is picked when its
 * package list holds the package of a type-1 CleanItem. It is then passed to
 * killBackgroundProcesses only if it is a non-system or updated system app, is not this app, is
 * not filtered, and the intelligent-clean setting is off. A failure on one process is swallowed
 * and the walk goes on.
 */
package app.clean.killer;

import app.news.settings.SettingsHolder;
import junk.model.CleanItem;
import junk.model.JunkChild;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.xj.bj.clean.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessKiller
{
    /**
     * Default filter list; every killProcesses call replaces it with the filter_packnames resource
     * array, so these values apply only before the first call.
     */
    public static String[] filterPackages = { "com.yenet.tylauncher",
            "com.service.usbhelper.service.HelperService" };

    public static void killProcess(Context context, CleanItem killable)
    {
        // A single item goes through the same matching and filters as a list.
        List<JunkChild> killables = new ArrayList<JunkChild>();
        killables.add(killable);
        killProcesses(context, killables);
    }

    public static void killProcesses(Context context, List<JunkChild> killables)
    {
        // With no context or no requested items, the method returns before querying any system
        // service.
        if (context == null || killables == null || killables.size() == 0)
        {
            return;
        }
        // Read once per call; when true, matching processes are passed over instead of stopped.
        boolean customIntelligentClean = SettingsHolder.getInstance().enabled;
        filterPackages=context.getResources().getStringArray(R.array.filter_packnames);
        PackageManager pm = context.getPackageManager();
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        String packageName = context.getPackageName();

        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethods = inputManager
                .getEnabledInputMethodList();
        String defaultInputMethodId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        // Stays empty when no enabled input method's id equals the stored default, including when
        // that setting is null, since equals(null) is false.
        String defaultInputMethodPackageName = "";
        if (inputMethods != null)
        {
            for (InputMethodInfo inputMethod : inputMethods)
            {
                if (inputMethod.getId().equals(defaultInputMethodId))
                {
                    defaultInputMethodPackageName = inputMethod.getPackageName();
                    break;
                }
            }
        }
        // getRunningAppProcesses can return null, in which case nothing is stopped.
        if (processes != null)
        {
            for (RunningAppProcessInfo process : processes)
            {
                if (process == null)
                {
                    continue;
                }
                if (process.processName == null)
                {
                    continue;
                }
                if (process.processName.length() <= 0)
                {
                    continue;
                }
                try
                {
                    // a sub-process ("package:service") is looked up and stopped by its package
                    String processName = process.processName.split(":")[0];
                    // Matching uses every package hosted in the process, while lookup and stopping
                    // use the package part of the process name.
                    String[] packages = process.pkgList;
                    int pid = process.pid;
                    // A process name that is not an installed package makes this throw, and the
                    // catch below then skips that process.
                    PackageInfo packageInfo = pm.getPackageInfo(processName, 0);
                    ApplicationInfo info = packageInfo.applicationInfo;
                    int uid = info.uid;
                    boolean killable = false;
                    for (JunkChild child : killables)
                    {
                        // Only CleanItem entries of type 1 can select a process; for example, an
                        // item for com.a matches a process whose pkgList is [com.a].
                        if (child instanceof  CleanItem)
                        {
                            CleanItem item = (CleanItem) child;
                            if (item.type == 1 && Arrays.asList(packages).contains(item.config.packageName))
                            {
                                killable = true;
                                break;
                            }
                        }
                    }
                    if (!killable)
                    {
                        continue;
                    }
                    // Lets through non-system apps and system apps that have been updated; a
                    // preinstalled app that was never updated has FLAG_SYSTEM without
                    // FLAG_UPDATED_SYSTEM_APP and is left alone.
                    if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                            || (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                    {
                        // This app's own process is never stopped.
                        if (!processName.equals(packageName))
                        {
                            boolean isProcessNameInBlacklist = false;
                            if (!TextUtils.isEmpty(processName))
                            {
                                // Exact, case-sensitive comparison against each filter entry.
                                for (int i = 0; i < filterPackages.length; i++)
                                {
                                    if (filterPackages[i].equals(processName))
                                    {
                                        isProcessNameInBlacklist = true;
                                        break;
                                    }
                                }
                            }
                            if (!isProcessNameInBlacklist)
                            {
                                if (customIntelligentClean)
                                {
                                    // Intelligent clean leaves the process running
                                    for (String enabledPackage : packages)
                                    {
                                        if (enabledPackage
                                                .equals(defaultInputMethodPackageName))
                                            ;
                                    }
                                    continue;
                                }
                                else
                                {
                                    // killBackgroundProcesses affects only processes the system
                                    // treats as background and needs the KILL_BACKGROUND_PROCESSES
                                    // permission.
                                    am.killBackgroundProcesses(processName);
                                }
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
    }
}

/*
 * Starts an app scan for uninstalling: each onCreateView reloads the installed package list and
 * runs an AppScanTask, which reaches this fragment's package list, package manager, presenter,
 * handler and ignore list through the static accessors. Results collect in appInfos;
 * UninstallListRunnable later hands them to the presenter's activity and to a new
 * UninstallListFragment, so setPresenter must be called before a scan finishes.
 */
package app.clean.finish;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.push.helper.PushUtils;
import app.ui.base.TaggedFragment;
import app.util2.AppInfo;
import app.util2.Callback;

import com.xj.bj.clean.R;

import java.util.ArrayList;
import java.util.List;

public class UninstallFragment extends TaggedFragment {
    /**
     * Replaced in onCreate by a new list holding two package names.
     */
    public List<String> ignoredPackages = new ArrayList<>();
    public List<PackageInfo> installedPackages;
    public PackageManager packageManager;
    public Callback presenter;
    /**
     * When set, the results of a previous scan are cleared before the next scan starts.
     */
    public boolean rescan;
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler();
    public List<AppInfo> appInfos = new ArrayList<>();
    public List<String> packageNames = new ArrayList<>();

    @Override
    public String provideTag() {
        return null;
    }

    @Override
    public void restoreTag(String tag) {
    }

    public static List getInstalledPackages(UninstallFragment fragment) {
        return fragment.installedPackages;
    }

    public static PackageManager getPackageManager(UninstallFragment fragment) {
        return fragment.packageManager;
    }

    public static List getAppInfos(UninstallFragment fragment) {
        return fragment.appInfos;
    }

    public static List getIgnoredPackages(UninstallFragment fragment) {
        return fragment.ignoredPackages;
    }

    public static Callback getPresenter(UninstallFragment fragment) {
        return fragment.presenter;
    }

    public static Handler getHandler(UninstallFragment fragment) {
        return fragment.handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.fragment_empty, null);
        rootView.findViewById(R.id.pb_uninstall_loading);
        this.packageManager = PushUtils.appContext.getPackageManager();
        // The previous list is emptied before a fresh query replaces it.
        if (this.installedPackages != null) {
            this.installedPackages.clear();
        }
        // Flag 0 asks for basic package data only, with no optional PackageInfo fields filled in.
        this.installedPackages = this.packageManager.getInstalledPackages(0);
        if (this.rescan) {
            this.appInfos.clear();
            this.packageNames.clear();
        }
        // The task runs asynchronously, so onCreateView returns the inflated view at once.
        new AppScanTask(this).execute(new Void[0]);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> list = new ArrayList<>();
        list.add("com.ymnet.apphelper");
        list.add("com.ymnet.tylauncher");
        this.ignoredPackages = list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables that are not fully opaque get ARGB_8888 to keep alpha; opaque ones use
        // RGB_565, two bytes per pixel instead of four. A drawable without an intrinsic size
        // reports -1, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the bitmap's full size so the whole drawable is painted into it.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public void setPresenter(Callback presenter) {
        this.presenter = presenter;
    }
}

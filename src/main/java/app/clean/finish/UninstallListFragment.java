/*
 * Lists installed apps and opens the system uninstall screen for one or several of them. onAttach
 * takes the list from the host activity and asks the package manager for each app's size through
 * reflection. onCreateView posts a delayed setup task, and initViews wires the RecyclerView to an
 * adapter built from that list and the selection map. Each uninstall records its package and row
 * in removedPackages. The receiver registered in onCreate later drops that package's rows and
 * refreshes the adapter. The list, adapter and removal map are static, so the receiver reaches
 * them without a fragment reference.
 */
package app.clean.finish;

import app.push.helper.PushUtils;

import android.content.pm.IPackageStatsObserver;

import app.util2.AppInfo;
import app.util2.IgnoredPackages;
import app.clean.util.DividerDecoration;
import app.ui.base.TaggedFragment;
import app.clean.list.adapter.InstalledAppAdapter;
import app.util.MessageFormatter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;
import com.weltenex.sd.jy.widget.customview.RecyclerViewPlus;
import com.xj.bj.clean.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UninstallListFragment extends TaggedFragment implements View.OnClickListener {

    public View rootView;
    /**
     * Runs the delayed setup task that onCreateView posts.
     */
    public Handler handler = new UninstallHandler(this);
    public RecyclerViewPlus recyclerView;
    public TextView deleteButton;
    /**
     * Filled from IgnoredPackages in onAttach and read by other classes through getPackageNames.
     */
    public List<String> packageNames;
    public PackageManager packageManager;
    public UninstallReceiver receiver;

    /**
     * Static so the receiver can notify it; set in initViews and set back to null in
     * onDestroyView.
     */
    public static InstalledAppAdapter adapter;
    /**
     * Replaced in onAttach by the host activity's list; the receiver removes rows from it by
     * package name.
     */
    public static List<AppInfo> appItems = new ArrayList<>();//包信息
    public static List<AppInfo> uninstalledItems = new ArrayList<>();
    /**
     * Keys are package names, so recording the same package twice keeps only the last position.
     */
    public static Map<String, Integer> removedPackages = new HashMap<>();  //用于记录卸载的应用名字和position
    /**
     * Keyed by row position; created in initViews, handed to the adapter there, and cleared after
     * each bulk uninstall.
     */
    public Map<Integer, AppInfo> selectedItems;//选中的信息


    @Override
    public String provideTag() {
        return null;
    }



    @Override
    public void restoreTag(String tag) {

    }

    /**
     * Must run before initViews, which builds the adapter from appItems; the host is cast to
     * UninstallActivity, so any other host activity throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //再次获取信息
        appItems = ((UninstallActivity) getActivity()).getAppList();
        packageNames = IgnoredPackages.create().getPackages();
        packageManager = PushUtils.appContext.getPackageManager();
        for (int i = 0; i < appItems.size(); i++) {
            final AppInfo appInfo = appItems.get(i);
            try {
                // 通过反射查询应用占用空间，结果回调给PackageSizeObserver
                Method getPackageSizeInfo = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                // The method is looked up by name for every app; any failure is only printed and
                // the loop goes on to the next app.
                getPackageSizeInfo.invoke(packageManager, appInfo.pkgName, new PackageSizeObserver(this, appInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 绑定View跟布局
     */
    public final void initViews(View rootView) {
        // Reached through bindViews; the adapter gets appItems and a new empty selection map, and
        // notifyDataSetChanged then draws the rows.
        recyclerView = rootView.findViewById(R.id.rv_installed_app);
        deleteButton = rootView.findViewById(R.id.btn_bottom_delete);
        selectedItems = new HashMap<>();
        adapter = new InstalledAppAdapter(appItems, selectedItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(PushUtils.appContext));
        recyclerView.addItemDecoration(new DividerDecoration(PushUtils.appContext, 0));
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    /**
     * This and the static helpers below let listener and task classes in this package reach the
     * fragment's private state and actions.
     */
    public static void refreshCountText(UninstallListFragment fragment) { // 刷新文本
        fragment.updateCountText();
    }

    public static List getPackageNames(UninstallListFragment fragment) {
        return fragment.packageNames;
    }

    public static void showNoData(UninstallListFragment fragment) {
        fragment.deleteButton.setText(R.string.uninstall_nodata);
    }

    /**
     * Needs initViews to have run first, since deleteButton and the static adapter are null before
     * that.
     */
    public static void bindListeners(UninstallListFragment fragment) {
        fragment.deleteButton.setOnClickListener(fragment);
        adapter.actionCallback = new ActionCallbackAdapter(fragment);
        adapter.selectionListener = new UninstallListener(fragment);
    }

    public static void bindViews(UninstallListFragment fragment, View view) {
        fragment.initViews(view);
    }

    public static View getRootView(UninstallListFragment fragment) {
        return fragment.rootView;
    }

    /**
     * 卸载指定position的软件
     */
    public static void uninstallAt(UninstallListFragment fragment, int position) {
        fragment.uninstallApp(position);
    }

    /**
     * 卸载指定的应用
     */
    public final void uninstallApp(int position) {
        // The package is recorded with its row before launching, so the removal broadcast can be
        // matched later; position must be a valid index into appItems.
        removedPackages.put(appItems.get(position).pkgName, position);
        launchUninstall(appItems.get(position).pkgName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiver = new UninstallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Removal broadcasts carry a package: URI, and a filter with no data scheme would not
        // match them.
        intentFilter.addDataScheme("package");
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_uninstall, container, false);
        // Runs UninstallListSetupTask 300 ms after the view is created, once this view has been
        // returned.
        handler.postDelayed(new UninstallListSetupTask(this), 300L);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom_delete:
                // With nothing selected only a toast shows and the label is left as is.
                if (selectedItems.size() == 0) {
                    Toast.makeText(PushUtils.appContext,"请选中需要卸载的软件",Toast.LENGTH_SHORT).show();
                } else {
                    // Opens one system uninstall screen per selected entry and records each one
                    // afterwards. For example, rows 2 and 5 selected launch two screens and store
                    // both packages with positions 2 and 5.
                    for (Map.Entry<Integer, AppInfo> selectedEntry : selectedItems.entrySet()) {
                        if (selectedEntry != null) {
                            Integer position = selectedEntry.getKey();
                            String packageName = (selectedEntry.getValue()).pkgName;
                            launchUninstall(packageName);
                            Log.d("UninstallFragment", "存入的:" + packageName);
                            removedPackages.put(packageName, position);
                        }
                    }
                    // Clearing before the redraw shows the list unselected, and the label then
                    // counts zero.
                    selectedItems.clear();
                    adapter.notifyDataSetChanged();
                    updateCountText();
                }
                break;
            default:
        }
    }

    public final void launchUninstall(String packageName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        // ACTION_DELETE with a package: URI opens the system uninstall confirmation; whether the
        // app was really removed is learned only from the package-removed broadcast.
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }

    public final void updateCountText() {
        // Fills the string's format slot with the count and the suffix 款; three selections give
        // "3款".
        deleteButton.setText(String.format(getResources().getString(R.string.uninstall_withdata),
                selectedItems.size() + "款"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the static adapter and undoes the registration from onCreate. Leaving this
        // view also finishes the host activity.
        adapter = null;
        getActivity().unregisterReceiver(receiver);
        getActivity().finish();
    }

    public static class UninstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                //卸载完成
                String data = intent.getData().getSchemeSpecificPart();
                // Only removals launched from this screen are handled; other removed packages are
                // ignored.
                if (removedPackages.containsKey(data)) {
                    Log.d("AppUninstallReceiver", MessageFormatter.buildObjectString("packageName:", data, "/mMIList.get(packageName):").append
                            (removedPackages.get(data)).toString());
                    // The row is looked up by package: earlier removals shift the recorded positions.
                    for (int position = appItems.size() - 1; position >= 0; position--) {
                        // Iterating from the end means each remove shifts only rows already
                        // checked, so every row with that package goes.
                        if (data.equals(appItems.get(position).pkgName)) appItems.remove(position);
                    }
                    Log.d("AppUninstallReceiver", appItems.toString());
                    //通知列表刷新
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

}

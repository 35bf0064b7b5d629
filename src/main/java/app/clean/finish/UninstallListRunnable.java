package app.clean.finish;

import android.os.Bundle;

import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;
import com.xj.bj.clean.R;

import java.util.ArrayList;
import java.util.List;

import app.clean.view.callback.UninstallCallback;
import app.util2.Callback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Runs once an app scan ends. It hands the scanned list to the activity, then shows
 * UninstallListFragment in fl_uninstall with that list, but only when a manager is available.
 */
public class UninstallListRunnable implements Runnable {
    public final AppScanTask owner;

    public UninstallListRunnable(AppScanTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        Callback presenter = UninstallFragment.getPresenter(owner.scanner);
        List list = UninstallFragment.getAppInfos(owner.scanner);
        // The presenter must be an UninstallCallback, or this cast throws.
        ((UninstallCallback) presenter).activity.appList = list;
        FragmentManager manager = owner.scanner.getFragmentManager();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = new UninstallListFragment();
            Bundle data = new Bundle();
            // appInfos is created as an ArrayList, so this cast holds while that field keeps that
            // type.
            data.putParcelableArrayList("appInfoList", (ArrayList) UninstallFragment.getAppInfos(owner.scanner));
            fragment.setArguments(data);
            transaction.add(R.id.fl_uninstall, fragment, null);
            transaction.commit();
        }
    }
}

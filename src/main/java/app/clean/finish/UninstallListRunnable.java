package app.clean.finish;

import android.os.Bundle;

import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;
import com.xj.bj.clean.R;

import java.util.ArrayList;
import java.util.List;

import app.clean.presenter.UninstallActivityCallback;
import app.util2.Callback;

import O00000Oo.O0000Ooo.O000000o.O0000OOo_2;
import O00000Oo.O0000Ooo.O000000o.O0000o00;
import O00000Oo.O0000Ooo.O000000o.O0000oOO;
import O00000Oo.O0000Ooo.O000000o.O000000o_2;

/**
 * Runs once an app scan ends. It hands the scanned list to the activity, then shows
 * UninstallFragment2 in fl_uninstall with that list, but only when a manager is available.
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
        // The presenter must be an UninstallActivityCallback, or this cast throws.
        UninstallActivity.setAppList(((UninstallActivityCallback) presenter).activity, list);
        O0000o00 manager = owner.scanner.O0000o0O();
        if (manager != null) {
            O000000o_2 fragmentmanager = new O000000o_2((O0000oOO) manager);
            O0000OOo_2 fragment = new UninstallFragment2();
            Bundle data = new Bundle();
            // appInfos is created as an ArrayList, so this cast holds while that field keeps that
            // type.
            data.putParcelableArrayList("appInfoList", (ArrayList) UninstallFragment.getAppInfos(owner.scanner));
            fragment.O0000o00(data);
            fragmentmanager.O000000o(R.id.fl_uninstall, fragment, null);
            fragmentmanager.O000000o();
        }
    }
}

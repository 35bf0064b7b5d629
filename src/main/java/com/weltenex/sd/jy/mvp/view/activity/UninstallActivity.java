/*
 * Shows the app management screen. initData sets the title text, makes it close the page through
 * UninstallCloseListener, and adds an UninstallFragment whose presenter is an UninstallCallback
 * bound to this activity; appList is the list exposed to that code.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseActivity;
import app.clean.view.callback.UninstallCallback;
import app.clean.view.callback.UninstallCloseListener;
import app.clean.finish.UninstallFragment;
import app.util2.AppInfo;

import android.widget.TextView;

import com.xj.bj.clean.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UninstallActivity extends BaseActivity {

    /**
     * Starts empty and is never reassigned here.
     */
    public List<AppInfo> appList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_uninstall;
    }

    @Override
    public void initData() {
        String pageRightText = getIntent().getStringExtra("一键清理");
        final String statistics_key = getIntent().getStringExtra("statistics_key");

        Map<String, String> event = new HashMap<String, String>();

        if(pageRightText != null) {
            event.put("一键清理", pageRightText);
        }

        TextView title_text = (TextView)findViewById(R.id.junk_title_txt);
        // Clicking the title runs UninstallCloseListener with this activity.
        title_text.setText("软件管理");
        title_text.setOnClickListener(new UninstallCloseListener(UninstallActivity.this));

        UninstallFragment fragment = new UninstallFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_uninstall, fragment, "uninstall");
        // commit() only schedules the transaction, so setPresenter runs before the fragment is
        // attached.
        transaction.commit();
        fragment.setPresenter(new UninstallCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns the activity's own list, not a copy, so changes made by callers are visible here.
     */
    public List<AppInfo> getAppList(){return appList;}
}

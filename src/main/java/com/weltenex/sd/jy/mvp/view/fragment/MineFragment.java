/*
 * Profile screen. On each resume it shows the stored login phone in masked form. initData sets the
 * title and the app's version name. Clicks open the service or policy page in WebActivity, passing
 * the page as pass_data and its title as pass_name, or show a toast for the version row.
 */
package com.weltenex.sd.jy.mvp.view.fragment;

import app.ui.base.BaseFragment;
import app.clean.util2.AppContext;
import app.clean.util2.PreferenceHolder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.xj.bj.clean.R;

import com.weltenex.sd.jy.mvp.view.activity.WebActivity;
import com.weltenex.sd.jy.widget.customtextview.CustomTextView;

/**
 * 我的界面
 */


public class MineFragment extends BaseFragment {

    @BindView(R.id.title)
    public TextView title;
    @BindView(com.xj.bj.clean.R.id.tv_user_name)
    public TextView tv_user_name;

    @BindView(com.xj.bj.clean.R.id.tv_version_code)
    public CustomTextView tvVersionCode;


    @Override
    public void onResume() {
        super.onResume();
        activity.onFragmentSwitched(this);

        // An absent login_phone reads as empty, which leaves tv_user_name unchanged.
        SharedPreferences prefsSP = PreferenceHolder.getInstance().prefs;
        String phone = prefsSP.getString("login_phone", "");


        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three characters and everything from index 7, so "12345678901"
            // becomes "123****8901". A non-empty value shorter than seven characters throws
            // StringIndexOutOfBoundsException.
            String mask = phone.substring(0, 3) + "****" + phone.substring(7);
            tv_user_name.setText(mask);
        }
    }

    @Override
    public void initData() {
        title.setText("我的");
        Context hostContext = getContext();
        // AppContext.context is set only while it is still null; later calls leave the first value
        // in place.
        if (AppContext.context == null) {
            AppContext.context = hostContext;
            Toast toast = new Toast(AppContext.context);
        }
        // Stays empty if the package lookup fails, so the row then shows an empty version.
        String versionName = "";

        PackageManager packageManager = this.context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersionCode.setRightText(versionName, "#333333");
    }


    @Override
    public int getLayoutId() {
        return com.xj.bj.clean.R.layout.fragment_mine;
    }


    @OnClick({com.xj.bj.clean.R.id.personal_login_out, com.xj.bj.clean.R.id.tv_user_name,
            com.xj.bj.clean.R.id.tv_version_code, com.xj.bj.clean.R.id.tv_mine_service,
            com.xj.bj.clean.R.id.tv_mine_policy})
    public void onViewClicked(View view) {
        Intent data;
        String title;
        switch (view.getId()) {

            case com.xj.bj.clean.R.id.tv_version_code:
                Toast.makeText(activity, "已经是最新版本了", Toast.LENGTH_SHORT).show();
                // Returns directly because the version row starts no activity.
                return;
            case com.xj.bj.clean.R.id.tv_mine_service:
                //用户服务协议
                data = new Intent(context, WebActivity.class);
                data.putExtra("pass_data", "https://cdn.web.example/docs/user_agreemen.html");
                title = "用户协议";
                break;

            case com.xj.bj.clean.R.id.tv_mine_policy:
                //隐私政策
                data = new Intent(context, WebActivity.class);
                data.putExtra("pass_data", "https://cdn.web.example/docs/privacy_policy.html");
                title = "隐私政策";
                break;
            // The logout and user-name clicks are bound but have no case here, so they end without
            // any effect.
            default:
                return;
        }
        // Shared tail for the two web cases, both of which set data and title before reaching it.
        data.putExtra("pass_name", title);
        context.startActivity(data);
    }

}

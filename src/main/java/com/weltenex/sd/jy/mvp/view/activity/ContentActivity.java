/*
 * Shows one fragment chosen by the pageType extra. For page_agentweb, an AgentWebFragment gets the
 * whole extras bundle as its arguments and is shown through switchFragment; any other value shows
 * no fragment. The other overrides only call the base class.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;
import com.xj.bj.clean.R;

import app.ui.base.BaseActivity;

public class ContentActivity extends BaseActivity {

    public String pageType = "";

    public Bundle extras;

    @Override
    public int getLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    public void initData() {
        // 获取参数
        extras = getIntent().getExtras();
        // The default keeps "" when the key is missing or maps to null, so the equals call always
        // has a non-null string.
        pageType = extras.getString("pageType", pageType);
        if(pageType.equals("page_agentweb")) {
            AgentWebFragment webFragment = new AgentWebFragment();
            webFragment.setArguments(extras);
            switchFragment(webFragment, false,false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void inject() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}

/*
 * Builds the main screen as a fragment tab host. initData relies on tabhost already being set by
 * the view binding. It attaches the host to the content container, adds one tab per MainTab
 * constant with an inflated icon-and-title indicator, and selects the first tab. The layout id and
 * the injection hook are supplied to the base class here.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import app.clean.process.impl.CachePresenter;
import app.tab.MainTab;
import app.ui.base.MvpActivity;
import ui.contract.CleanContract;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.xj.bj.clean.R;

public class MainActivity extends MvpActivity<CachePresenter>implements CleanContract {
    @BindView(R.id.tabhost)
    public FragmentTabHost tabhost;

    public LayoutInflater inflater;


    @Override
    public void initData() {
        inflater = LayoutInflater.from(this);
        tabhost.setup(this, getSupportFragmentManager(), R.id.content);
        // No dividers between the tab indicators.
        tabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Tabs are added in the enum's declaration order, so index 0 selected below is the first
        // constant.
        for (MainTab mainTab: MainTab.values()) {
            // The tab's tag is its localized title string.
            final TabHost.TabSpec spec = tabhost.newTabSpec(getString(mainTab.getTitleRes()));
            // Inflated with no parent because the tab widget attaches the view when the spec is
            // added.
            View tabIndicator = inflater.inflate(R.layout.tab_indicator, null);
            ImageView icon = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
            icon.setBackgroundResource(mainTab.iconRes);
            TextView title = (TextView) tabIndicator.findViewById(R.id.tab_name);
            title.setText(mainTab.getTitleRes());
            spec.setIndicator(tabIndicator);
            tabhost.addTab(spec, mainTab.fragmentClass,null);
        }
        tabhost.setCurrentTab(0);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void inject() {
        createComponent().inject(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}

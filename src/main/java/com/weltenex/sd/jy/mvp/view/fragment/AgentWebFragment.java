/*
 * Hosts a web page inside the agentWeb container. initData reads the URL from the fragment
 * arguments and configures an AgentWebState builder with full-size layout, a white indicator of
 * height 2, strict security and this fragment's AgentWebViewClient; it then readies the state and
 * loads the URL. The state is kept in agentWebHelper, which the lifecycle callbacks use to resume,
 * pause and destroy the WebView; each callback checks it for null first.
 */
package com.weltenex.sd.jy.mvp.view.fragment;

import app.ui.base.MvpFragment;
import ui.contract.ScanContract;
import app.clean.process.impl.ScanPresenter;
import app.clean.process.callback.CleanMarker;
import app.clean.finish.AgentWebBackHandler;
import app.clean.finish.AgentWebViewClient;
import app.parcel.model.AgentWebState;
import app.web.core.WebViewUtils;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.weltenex.sd.jy.widget.customtextview.CustomTextView;
import com.xj.bj.clean.R;

public class AgentWebFragment extends MvpFragment<ScanPresenter> implements CleanMarker, ScanContract {
    @BindView(R.id.agentWeb)
    public LinearLayout agentWeb;
    /**
     * Null until initData completes; onResume, onPause and onDestroy all check it before touching
     * the WebView.
     */
    public AgentWebState agentWebHelper;
    @BindView(R.id.title_layout)
    public CustomTextView titleLayout;
    /**
     * Created once with this fragment when the fragment is constructed, then handed to the builder
     * in initData.
     */
    public WebViewClient webViewClient = new AgentWebViewClient(this);
    public String webUrl;
    public Bundle arguments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agentweb;
    }


    @Override
    public void initData() {
        // Requires the fragment to have been given an arguments Bundle; without the webview_url
        // key, webUrl stays null and that null is passed to go.
        arguments = getArguments();
        if (arguments.containsKey("webview_url")) {
            webUrl = arguments.getString("webview_url");
        }
        final AgentWebState.Builder mBuilder = AgentWebState.with(this);
        mBuilder.parent = agentWeb;
        // The web view fills agentWeb in both directions.
        mBuilder.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mBuilder.indicatorColor = Color.WHITE;
        mBuilder.indicatorHeight = 2;
        mBuilder.securityType = AgentWebState.SecurityType.strict;
        mBuilder.webViewClient = webViewClient;
        // agentWeb is null when view binding has not run, so the build fails here with a clear
        // message instead of inside AgentWebState.
        if (mBuilder.parent == null) {
            throw new NullPointerException("ViewGroup is null,please check you params");
        }
        // The state is built, readied and then pointed at webUrl, in that order, and only then
        // stored in agentWebHelper.
        AgentWebState state = new AgentWebState(mBuilder, null);
        AgentWebState.ready(state);
        AgentWebState.go(state, webUrl);
        agentWebHelper = state;
        WebView mWebView = agentWebHelper.webCreator.webView;
        titleLayout.setListener(new AgentWebBackHandler(this));
    }

    /**
     * Returns the Bundle captured by initData, so it is null if initData has not run yet.
     */
    public static Bundle getBundle(AgentWebFragment fragment) {
        return fragment.arguments;
    }

    @Override
    public void inject() {
        createComponent().inject(this);
    }

    @Override
    public void onDestroy() {

        if (agentWebHelper != null) {
            WebView mWebView = agentWebHelper.webViewHolder.webView;
            if (mWebView != null) {
                // pauseTimers in onPause acts on every WebView in the process, so timers are
                // resumed before this view is destroyed.
                mWebView.resumeTimers();
            }
            WebViewUtils.destroyWebView(agentWebHelper.webViewHolder.webView);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (agentWebHelper != null) {
            WebView mWebView = agentWebHelper.webViewHolder.webView;
            if (mWebView != null) {
                // WebView.onResume and onPause exist from HONEYCOMB on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mWebView.onResume();
                    mWebView.resumeTimers();
                }
            }
        }
        super.onResume();
        // The host activity is notified only after the superclass has resumed.
        activity.onFragmentSwitched(this);
    }

    @Override
    public void onPause() {
        if (agentWebHelper != null) {
            WebView mWebView = agentWebHelper.webViewHolder.webView;
            if (mWebView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mWebView.onPause();
                    mWebView.pauseTimers();
                }
            }
            agentWebHelper.webLifeCycle.readyGo.reset();
        }
        super.onPause();
    }


    @Override
    public void onMessageEvent(Object msg) {
    }


}

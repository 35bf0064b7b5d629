/*
 * Handles the title bar's left click for the web page. It lazily builds a controller and caches it
 * on the fragment's web state. It then offers the back press to an interceptor, then to the
 * WebView history, and closes the page only if neither takes it. The right click does nothing.
 */
package app.clean.finish;

import android.webkit.WebView;

import app.parcel.model.AgentWebController;
import app.parcel.model.AgentWebState;
import app.parcel.model.BackInterceptor;
import app.parcel.model.WebBackInterceptor;
import app.parcel.model.WebProvider;
import app.parcel.model.WebViewHolder;

import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;
import com.weltenex.sd.jy.widget.customtextview.CustomTextView;

/**
 * Title bar click handler for AgentWebFragment.
 * Left click: lets the back interceptor or the WebView history handle it,
 * otherwise closes the page.
 */
public class AgentWebBackHandler extends CustomTextView.ClickListener {
    public final AgentWebFragment fragment;

    public AgentWebBackHandler(AgentWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        AgentWebState helper = fragment.agentWebHelper;
        AgentWebController controller = helper.controller;

        // The controller is built once and saved in helper.controller, so later clicks reuse the
        // WebView and interceptor captured on the first click.
        if (controller == null) {
            WebView webView = ((WebViewHolder) helper.holder).webView;

            BackInterceptor backInterceptor = helper.backInterceptor;
            if (backInterceptor == null) {
                WebProvider provider = helper.provider;
                // If no interceptor is set, the provider is adopted only when it implements
                // WebBackInterceptor, and it is saved back for later lookups.
                if (provider instanceof WebBackInterceptor) {
                    backInterceptor = (BackInterceptor) provider;
                    helper.backInterceptor = backInterceptor;
                } else {
                    backInterceptor = null;
                }
            }

            controller = new AgentWebController(webView, backInterceptor);
            helper.controller = controller;
        }

        BackInterceptor backInterceptor = controller.backInterceptor;
        // A null interceptor counts as not handled; otherwise a true result from onBackPressed
        // stops the remaining steps.
        boolean intercepted = backInterceptor != null && ((WebBackInterceptor) backInterceptor).onBackPressed();

        if (!intercepted) {
            WebView webView = controller.webView;
            boolean hasBack = false;

            // A null WebView or an empty history falls through to closing the page.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                hasBack = true;
            }
            intercepted = hasBack;
        }

        if (!intercepted) {
            fragment.finishOrPop();
        }
    }

    @Override
    public void onRightClick() {
    }
}

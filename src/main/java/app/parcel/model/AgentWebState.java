package app.parcel.model;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.web.core.AgentWebViewHolder;

/**
 * An embedded web page: with() gives a Builder, the constructor puts the page's WebView into the
 * builder's parent, ready() sets it up and go() loads a url. The back fields are filled by
 * AgentWebBackHandler on the first back click.
 */
public class AgentWebState {
    public WebViewHolder webCreator;
    public WebViewHolder holder;
    public AgentWebViewHolder webViewHolder;
    public final WebLifeCycle webLifeCycle = new WebLifeCycle();
    public AgentWebController controller;
    public BackInterceptor backInterceptor;
    public WebProvider provider;
    public final Builder builder;

    public AgentWebState(Builder builder, Object unused) {
        this.builder = builder;
        // Both fields share one holder. The WebView is added to the parent right here, so the
        // builder's parent must already be set.
        webCreator = holder = new WebViewHolder(builder.parent, builder.layoutParams, builder.indicatorColor, builder.indicatorHeight);
    }

    /**
     * The fragment is not used; every call returns a new, empty Builder.
     */
    public static Builder with(Fragment fragment) {
        return new Builder();
    }

    public static void ready(AgentWebState state) {
        WebView webView = state.webCreator.webView;
        // Only strict counts as strict; a null securityType is treated as not strict.
        state.webViewHolder = new AgentWebViewHolder(webView, state.builder.securityType == SecurityType.strict);
        webView.setWebViewClient(state.builder.webViewClient);
        // Marks setup as done so that go() does not repeat it.
        state.webLifeCycle.readyGo.ready = true;
    }

    public static void go(AgentWebState state, String url) {
        // Sets the page up lazily on the first go(), and again after reset().
        if (!state.webLifeCycle.readyGo.ready) {
            ready(state);
        }
        state.webCreator.webView.loadUrl(url);
    }

    /** strict: the page gets no file access and no legacy JavaScript bridges. */
    public enum SecurityType {
        strict
    }

    public static class Builder {
        public ViewGroup parent;
        public ViewGroup.LayoutParams layoutParams;
        public int indicatorColor;
        public int indicatorHeight;
        public SecurityType securityType;
        public WebViewClient webViewClient;
    }

    /** Pausing the page resets readyGo, so the next go() sets the page up again. */
    public static class WebLifeCycle {
        public final ReadyGo readyGo = new ReadyGo();
    }

    public static class ReadyGo {
        public boolean ready;

        public void reset() {
            ready = false;
        }
    }
}

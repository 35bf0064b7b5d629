package app.web.core;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Holds the page's WebView and sets it up: JavaScript on, no zoom; under strict security no file
 * access and no legacy JavaScript bridge.
 */
public class AgentWebViewHolder {
    public WebView webView;

    public AgentWebViewHolder(WebView webView, boolean strict) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        if (strict) {
            settings.setAllowFileAccess(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }
}

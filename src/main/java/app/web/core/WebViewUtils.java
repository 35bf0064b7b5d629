package app.web.core;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewUtils {

    /**
     * Tears a page's WebView down: stops loading, takes it out of its parent and destroys it.
     */
    public static void destroyWebView(WebView webView) {
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}

package app.parcel.model;

import android.webkit.WebView;

/**
 * What a back click on the page works with: the interceptor asked first, then the WebView's
 * history.
 */
public class AgentWebController {
    public final WebView webView;
    public final BackInterceptor backInterceptor;

    /**
     * Both are stored as given; neither is checked for null.
     */
    public AgentWebController(WebView webView, BackInterceptor backInterceptor) {
        this.webView = webView;
        this.backInterceptor = backInterceptor;
    }
}

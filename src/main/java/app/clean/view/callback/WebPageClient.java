/*
 * Keeps web navigation inside the activity's WebView and installs a fresh progress chrome client
 * on every navigation.
 */
package app.clean.view.callback;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltenex.sd.jy.mvp.view.activity.WebActivity;

public class WebPageClient extends WebViewClient {

    public final WebActivity activity;

    public WebPageClient(WebActivity activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        // A new ProgressChromeClient replaces the current one on each navigation.
        webView.setWebChromeClient(this.activity.new ProgressChromeClient(null));
        // Returning true tells the WebView that the page was loaded here, so it does not handle
        // the URL again.
        return true;
    }

}

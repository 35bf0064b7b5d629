package app.clean.finish;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;

/**
 * WebViewClient for AgentWebFragment: shows the page title in the title bar
 * when loading finishes, unless the "show" argument is "false".
 */
public class AgentWebViewClient extends WebViewClient {
    public final AgentWebFragment fragment;

    public AgentWebViewClient(AgentWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Bundle bundle = AgentWebFragment.getBundle(fragment);

        // The title is set when "show" is absent or holds anything but "false". The match is
        // case-sensitive, so "False" still shows it.
        if (!bundle.containsKey("show") || !bundle.getString("show").equals("false")) {
            fragment.titleLayout.setCenterText(webView.getTitle(), "");
        }
    }
}

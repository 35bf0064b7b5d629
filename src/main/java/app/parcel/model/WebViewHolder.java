package app.parcel.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Creates the page's WebView inside the parent, with a thin progress indicator (height in dp) on
 * top that it fills as the page loads and hides when done.
 */
public class WebViewHolder extends WebChromeClient {
    public WebView webView;
    public ProgressBar indicator;

    public WebViewHolder(ViewGroup parent, ViewGroup.LayoutParams layoutParams, int indicatorColor, int indicatorHeight) {
        Context context = parent.getContext();
        FrameLayout frame = new FrameLayout(context);
        webView = new WebView(context);
        // The WebView is added first so that the indicator, added after it, draws on top.
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
        // dp to px, truncated: 2 dp at density 2.75 gives 5 px.
        int height = (int) (indicatorHeight * context.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        parent.addView(frame, layoutParams);
        // This holder is the chrome client, so page progress drives the indicator.
        webView.setWebChromeClient(this);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        indicator.setProgress(newProgress);
        // Visible while loading; hidden only at exactly 100.
        indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}

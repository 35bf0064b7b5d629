package app.news.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xj.bj.clean.R;

/**
 * Shows the news page of the "html" extra, like WebActivity: links open in place, back walks the
 * page history first.
 */
public class NewsWebActivity extends Activity implements View.OnClickListener {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        // The progress bar stays hidden; nothing here ever updates it.
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("html"));
    }

    @Override
    public void onClick(View v) {
        // The title's left icon is the only view given this listener, so any click closes the
        // page.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

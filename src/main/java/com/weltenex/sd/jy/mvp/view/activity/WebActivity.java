/*
 * Shows a web page in a WebView, taking the title and address from the launching intent's
 * "pass_name" and "pass_data" extras. onCreate binds the title bar, web view and progress bar,
 * configures the view and starts the load, and ProgressChromeClient then drives the progress bar
 * from load events. Back presses, from either onKeyDown or onBackPressed, step back through the
 * WebView's history first and only leave the activity when there is nothing to go back to.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import app.clean.view.callback.WebCloseListener;
import app.clean.view.callback.WebPageClient;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.xj.bj.clean.R;



public class WebActivity extends Activity {

    /**
     * Assigned in onCreate; onBackPressed and onKeyDown call webView directly, so they rely on the
     * layout containing this view.
     */
    public WebView webView;
    public ProgressBar progressBar;
    public TextView titleText;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        // For example, after following two links canGoBack is true, so back returns to the
        // previous page instead of finishing the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        }else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        titleText  = findViewById(R.id.tv_title_text);
        webView = findViewById(R.id.webView);
        backButton = findViewById(R.id.iv_title_left);
        progressBar = findViewById(R.id.progressBar);
        backButton.setOnClickListener(new WebCloseListener(this));
        // Any exception while reading the extras or configuring the view is caught and reported
        // with a short toast; the activity stays open with whatever had already been set.
        try {
            String name = getIntent().getStringExtra("pass_name");
            String url = getIntent().getStringExtra("pass_data");
            titleText.setText(name);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webView.loadUrl(url);
            webView.setWebChromeClient(new ProgressChromeClient(null));
            webView.setWebViewClient(new WebPageClient(this));
        }catch (Exception e){
            Toast.makeText(this, "网络异常，加载失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner class so it can reach the enclosing activity's progressBar; the constructor
     * argument is not stored.
     */
    public class ProgressChromeClient extends WebChromeClient {
        public ProgressChromeClient(WebCloseListener listener) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden with GONE, so it stops taking layout space; nothing in
                // this activity makes it visible again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default handling that would finish the activity
        // does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

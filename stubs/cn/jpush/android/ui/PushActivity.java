// Stand-in for the JPush SDK's PushActivity (not on Maven Central): shows a rich message's page.
package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class PushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() == null) {
            finish();
            return;
        }
        WebView page = new WebView(this);
        setContentView(page);
        page.loadUrl(getIntent().getDataString());
    }
}

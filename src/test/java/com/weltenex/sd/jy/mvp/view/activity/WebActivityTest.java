package com.weltenex.sd.jy.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsThePageFollowsLinksGoesBackAndCloses() {
        String page = "https://cdn.web.example/docs/privacy_policy.html";
        String link = "https://cdn.web.example/docs/more.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("pass_data", page).putExtra("pass_name", "隐私政策");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("隐私政策", activity.titleText.getText().toString());
        assertEquals(page, web.getLastLoadedUrl());
        // History entries are pushed by hand so going back has a page to return to.
        web.pushEntryToHistory(page);

        // True means the client loads the link in the same view instead of handing it on.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, link));
        assertEquals(link, web.getLastLoadedUrl());
        web.pushEntryToHistory(link);
        web.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // With history, back returns one page and keeps the screen open; the back button then
        // closes it.
        activity.onBackPressed();
        assertEquals(page, activity.webView.getOriginalUrl());
        assertFalse(activity.isFinishing());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}

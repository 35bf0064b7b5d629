package com.weltenex.sd.jy.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;
import com.xj.bj.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    @Test
    public void hostsTheAgentWebPage() {
        // Any URL will do. The shadow WebView loads nothing.
        String page = "https://a.cn/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("pageType", "page_agentweb").putExtra("webview_url", page);
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        ContentActivity activity = controller.get();
        AgentWebFragment fragment = (AgentWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragments_content);
        WebView webView = fragment.agentWebHelper.webCreator.webView;
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // Without a history entry, onPageFinished would leave the title empty.
        shadowOf(webView).pushEntryToHistory(page);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        assertEquals(webView.getTitle(), fragment.titleLayout.centerTextView.getText().toString());

        // Back goes through the page's history first, then closes.
        shadowOf(webView).pushEntryToHistory("https://a.cn/b");
        fragment.titleLayout.leftImageView.performClick();
        // The first back click goes back in the page history and keeps the screen open.
        assertEquals(page, webView.getOriginalUrl());
        assertFalse(activity.isFinishing());
        fragment.titleLayout.leftImageView.performClick();
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        // Destroying the activity must destroy its WebView.
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }
}

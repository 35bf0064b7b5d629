/*
 * Finishes the web activity when the clicked view is pressed.
 */
package app.clean.view.callback;

import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.WebActivity;

public class WebCloseListener implements android.view.View.OnClickListener {

    public final WebActivity activity;

    public WebCloseListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

}

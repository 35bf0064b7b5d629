/*
 * Forwards any click to onRightClick on the listener that CustomTextView.getListener returns for
 * the held view. Does nothing when that listener is null, and the clicked view argument is not
 * used.
 */
package app.widget.textview.listeners;

import android.view.View;

import com.weltenex.sd.jy.widget.customtextview.CustomTextView;

public class RightTextClickListener implements View.OnClickListener {
    public final CustomTextView textView;

    public RightTextClickListener(final CustomTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(final View v) {
        if (CustomTextView.getListener(textView) != null) {
            CustomTextView.getListener(textView).onRightClick();
        }
    }
}

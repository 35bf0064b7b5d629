/*
 * Vertical, non-reversed list layout whose content cannot be scrolled vertically.
 */
package app.clean.finish;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager with vertical scrolling disabled.
 */
public class NonScrollingLinearLayoutManager extends LinearLayoutManager {

    /**
     * The fragment argument is ignored; only the context reaches the superclass.
     */
    public NonScrollingLinearLayoutManager(CleanFinishFragment fragment, Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

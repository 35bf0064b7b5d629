/*
 * Plain View with no drawing, measuring or state of its own; every constructor ends in the
 * two-argument one, which only calls the View constructor and looks up the window service.
 */
package com.weltenex.sd.jy.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class BoomView extends View {

    public BoomView(Context context) {
        this(context, null);
    }

    public BoomView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public BoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

}

/*
 * A ScrollView whose two constructors and onOverScrolled override pass straight through to
 * ScrollView, so it scrolls like its parent; the setter accepts an OnScrollToBottomListener, an
 * interface that declares no methods.
 */
package com.weltenex.sd.jy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BottomScrollView extends ScrollView {

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
    }

    public interface OnScrollToBottomListener {
    }

}

/*
 * A pull-to-refresh header for SmartRefreshLayout, drawn as a vertical column with an animated
 * arrow above a status label. The layout drives it through the RefreshHeader callbacks.
 * onStateChanged swaps the label as the pull progresses, and onStartAnimator starts the arrow
 * animation when refreshing begins. onFinish stops the animation and shows a success or failure
 * label. Every constructor runs initView first, because these callbacks use the views it creates.
 */
package com.weltenex.sd.jy.widget;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xj.bj.clean.R;

public class CustomHeader extends LinearLayout implements RefreshHeader {

    public TextView statusText;
    public ImageView arrowImage;
    public AnimationDrawable loadingAnimation;

    public CustomHeader(Context context) {
        super(context);
        initView(context);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extra) {

    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int extra) {

    }

    @Override
    public void onStartAnimator(RefreshLayout which, int offset, int height) {
        loadingAnimation.start();
    }

    /**
     * The returned 500 is the delay in milliseconds the layout waits before closing the header,
     * which keeps the result label visible.
     */
    @Override
    public int onFinish(RefreshLayout which, boolean success) {
        loadingAnimation.stop();
        statusText.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout which, RefreshState oldState, RefreshState refreshState) {
        // None and PullDownToRefresh share one label; any state not listed leaves the current text
        // unchanged.
        switch (refreshState) {
            case None:
            case PullDownToRefresh:
                statusText.setText("下拉推荐");
                break;
            case Refreshing:
                statusText.setText("推荐中");
                break;
            case ReleaseToRefresh:
                statusText.setText("松开推荐");
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Translate makes the header move down together with the content as it is pulled.
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * It is final, so subclasses cannot replace a method that runs during construction.
     */
    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        statusText = new TextView(context);
        arrowImage = new ImageView(context);
        arrowImage.setImageResource(R.drawable.dropdown);
        // The cast needs the dropdown resource to be an animation-list; the arrow image itself is
        // the frame animation started and stopped by the callbacks above.
        loadingAnimation = (AnimationDrawable) arrowImage.getDrawable();
        // The arrow is 25 dp square, and the header is at least 60 dp tall.
        addView(arrowImage, DensityUtil.dp2px(25f), DensityUtil.dp2px(25f));
        addView(statusText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(DensityUtil.dp2px(60f));
    }
}

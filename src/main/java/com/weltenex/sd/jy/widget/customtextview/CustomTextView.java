/*
 * Builds a configurable row view from XML attributes: the constructor reads every attribute, then
 * adds a child view only for each part that has content (left and right images, left, center, top,
 * bottom and right texts, and a bottom divider). The children are placed with RelativeLayout rules
 * anchored on the ids leftImg, leftTv and rightImg. After construction, setCenterText and
 * setRightText either update the existing center or right TextView or create it on demand. Click
 * handler objects attached to the root, the images and the right text each receive this view, and
 * getListener exposes the ClickListener stored by setListener.
 */
package com.weltenex.sd.jy.widget.customtextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.widget.textview.listeners.RootClickListener;
import app.widget.textview.listeners.LeftImageClickListener;
import app.widget.textview.listeners.RightTextClickListener;
import app.widget.textview.listeners.RightImageClickListener;

import com.xj.bj.clean.R;

public class CustomTextView extends RelativeLayout {

    public Context context;

    /**
     * Each of these is null when its attribute is absent, and the matching TextView is created
     * only when its text is non-empty.
     */
    public String leftText, rightText, centerText, topText, bottomText;
    /**
     * These are pixel values passed to setTextSize with COMPLEX_UNIT_PX, so a 16dp attribute on a
     * density-2 screen becomes 32 px, and the fallback of 16 means 16 raw pixels.
     */
    public int leftTextSize, rightTextSize, centerTextSize;
    public Drawable leftImage, rightImage;
    /**
     * Fallback color for all five texts and for the divider when no color attribute is given.
     */
    public int defaultTextColor = 0xff373737;
    public int leftTextColor, rightTextColor, centerTextColor;
    /**
     * For the image sizes, 0 means the attribute was absent or zero, and it is turned into
     * WRAP_CONTENT when the image view is built.
     */
    public int leftImageWidth, leftImageHeight, rightImageWidth, rightImageHeight,
            leftTextMarginLeft, rightTextMarginRight, leftImageMarginLeft, rightImageMarginRight,
            dividerMargin;
    public boolean showDivider;
    public int dividerHeight, dividerColor;
    public int centerMarginLeft, topMarginTop, topMarginLeft, bottomMarginLeft, bottomMarginBottom;
    public int topTextSize, bottomTextSize;
    public int topTextColor, bottomTextColor;
    /**
     * Stays null until setListener is called.
     */
    public ClickListener listener;


    /**
     * Each of these views stays null unless its content was present, which is why setCenterText
     * and setRightText check for null before updating.
     */
    public ImageView leftImageView, rightImageView;
    public TextView leftTextView, rightTextView, centerTextView,topTextView,bottomTextView;
    public View dividerView;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The integer arguments below are positions in the R.styleable.CustomTextView array, so
        // they must stay in step with that declaration if attributes are added or reordered.
        final TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        leftText = a.getString(25);
        rightText = a.getString(33);
        centerText = a.getString(7);
        topText = a.getString(21);
        bottomText = a.getString(11);

        // getDimensionPixelOffset truncates the converted dimension to a whole pixel count.
        leftTextSize = a.getDimensionPixelOffset(24, 16);
        rightTextSize = a.getDimensionPixelOffset(32, 16);
        centerTextSize = a.getDimensionPixelOffset(6, 16);

        leftImage = a.getDrawable(13);
        rightImage = a.getDrawable(26);

        leftTextColor = a.getColor(22, defaultTextColor);
        rightTextColor = a.getColor(30, defaultTextColor);
        centerTextColor = a.getColor(5, defaultTextColor);

        leftImageWidth = a.getDimensionPixelOffset(16, 0);
        leftImageHeight = a.getDimensionPixelOffset(14, 0);
        rightImageWidth = a.getDimensionPixelOffset(29, 0);
        rightImageHeight = a.getDimensionPixelOffset(27, 0);

        leftTextMarginLeft = a.getDimensionPixelOffset(23, 0);
        rightTextMarginRight = a.getDimensionPixelOffset(31, 0);
        leftImageMarginLeft = a.getDimensionPixelOffset(15, 0);
        rightImageMarginRight = a.getDimensionPixelOffset(28, 0);

        dividerMargin = a.getDimensionPixelOffset(1, 0);
        showDivider = a.getBoolean(2, false);

        // Without the attribute, the divider is 1 px tall.
        dividerHeight = a.getDimensionPixelOffset(0, 1);
        dividerColor = a.getColor(3, defaultTextColor);

        centerMarginLeft = a.getDimensionPixelOffset(4, 0);
        topMarginTop = a.getDimensionPixelOffset(18, 0);
        topMarginLeft = a.getDimensionPixelOffset(19, 0);
        bottomMarginLeft = a.getDimensionPixelOffset(9, 0);
        bottomMarginBottom = a.getDimensionPixelOffset(12, 0);
        topTextSize = a.getDimensionPixelOffset(20, 16);
        bottomTextSize = a.getDimensionPixelOffset(10, 16);

        topTextColor = a.getColor(17, defaultTextColor);
        bottomTextColor = a.getColor(8, defaultTextColor);


        // All values are copied into fields first because the TypedArray must not be used after
        // recycle.
        a.recycle();

        if (leftImage != null) {
            leftImageView = new ImageView(this.context);
            // A size of 0 falls back to wrap_content
            int width = leftImageWidth == 0 ? LayoutParams.WRAP_CONTENT : leftImageWidth;
            int height = leftImageHeight == 0 ? LayoutParams.WRAP_CONTENT : leftImageHeight;
            LayoutParams layoutParams = new LayoutParams(width, height);
            layoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
            layoutParams.addRule(CENTER_VERTICAL, TRUE);
            layoutParams.setMargins(leftImageMarginLeft, 0, 0, 0);
            // FIT_XY stretches the drawable to the view bounds minus the 10 px padding set below,
            // so the aspect ratio is not kept.
            leftImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            leftImageView.setId(R.id.leftImg);
            leftImageView.setLayoutParams(layoutParams);
            leftImageView.setImageDrawable(leftImage);
            leftImageView.setPadding(10, 10, 10, 10);
            leftImageView.setOnClickListener(new LeftImageClickListener(this));
            addView(leftImageView);
        }

        if (!TextUtils.isEmpty(leftText)) {
            leftTextView = new TextView(this.context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(CENTER_VERTICAL, TRUE);
            // Anchors on the left image's id, so the text starts right after the image plus
            // leftTextMarginLeft.
            layoutParams.addRule(RIGHT_OF, R.id.leftImg);
            layoutParams.setMargins(leftTextMarginLeft, 0, 0, 0);
            leftTextView.setLayoutParams(layoutParams);
            leftTextView.setTextColor(leftTextColor);
            leftTextView.setId(R.id.leftTv);
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
            leftTextView.setText(leftText);
            addView(leftTextView);
        }

        if (!TextUtils.isEmpty(centerText)) {
            addCenterView();
        }

        // The top and bottom texts share the left-text anchor and are pinned to the parent's top
        // and bottom edges, with their own margins from the left.
        if (!TextUtils.isEmpty(topText)) {
            topTextView = new TextView(this.context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RIGHT_OF, R.id.leftImg);
            layoutParams.addRule(ALIGN_PARENT_TOP,TRUE);
            layoutParams.setMargins(topMarginLeft,topMarginTop,0,0);
            topTextView.setLayoutParams(layoutParams);
            topTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, topTextSize);
            topTextView.setTextColor(topTextColor);
            topTextView.setText(topText);
            addView(topTextView);
        }

        if (!TextUtils.isEmpty(bottomText)) {
            bottomTextView = new TextView(this.context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RIGHT_OF, R.id.leftImg);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM,TRUE);
            layoutParams.setMargins(bottomMarginLeft,0,0,bottomMarginBottom);
            bottomTextView.setLayoutParams(layoutParams);
            bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomTextSize);
            bottomTextView.setTextColor(bottomTextColor);
            bottomTextView.setText(bottomText);
            addView(bottomTextView);
        }

        if (rightImage != null) {
            rightImageView = new ImageView(this.context);
            // Same zero-means-wrap_content rule as the left image, e.g. width 0 and height 48 give
            // a wrap_content by 48 px view.
            int width = rightImageWidth == 0 ? LayoutParams.WRAP_CONTENT : rightImageWidth;
            int height = rightImageHeight == 0 ? LayoutParams.WRAP_CONTENT : rightImageHeight;
            LayoutParams layoutParams = new LayoutParams(width, height);
            layoutParams.addRule(CENTER_VERTICAL, TRUE);
            layoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
            layoutParams.setMargins(0, 0, rightImageMarginRight, 0);
            rightImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            rightImageView.setId(R.id.rightImg);
            rightImageView.setLayoutParams(layoutParams);
            rightImageView.setImageDrawable(rightImage);
            rightImageView.setPadding(10, 10, 10, 10);
            rightImageView.setOnClickListener(new RightImageClickListener(this));
            addView(rightImageView);
        }

        if (!TextUtils.isEmpty(rightText)) {
            addRightView();
        }

        // The divider is pinned to the bottom edge, inset by dividerMargin on both sides, and
        // colored with dividerColor.
        if (showDivider) {
            dividerView = new View(this.context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dividerHeight);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            layoutParams.setMargins(dividerMargin, 0, dividerMargin, 0);
            dividerView.setLayoutParams(layoutParams);
            dividerView.setBackgroundColor(dividerColor);
            addView(dividerView);
        }

        // Attached last, so a tap on the row outside a child that has its own click handler goes
        // to the root handler.
        setOnClickListener(new RootClickListener(this));
    }


    /**
     * Static accessor returning the listener set through setListener, or null if none has been
     * set.
     */
    public static ClickListener getListener(CustomTextView view) {
        return view.listener;
    }

    /**
     * Returns this so calls can be chained, e.g. view.setListener(l).setRightText("On", null).
     */
    public CustomTextView setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * An empty or null argument keeps the current value, so setCenterText("", "#FF0000") changes
     * only the color. A non-empty color goes through Color.parseColor, which throws
     * IllegalArgumentException for an unknown color string.
     */
    public CustomTextView setCenterText(String text, String color) {
        centerText = TextUtils.isEmpty(text) ? centerText : text;
        centerTextColor = TextUtils.isEmpty(color) ? centerTextColor : Color.parseColor(color);


        // The first call builds the view from the current fields, and later calls only update its
        // text and color.
        if (centerTextView == null){
            addCenterView();
        }else {
            centerTextView.setText(centerText);
            centerTextView.setTextColor(centerTextColor);
        }
        return this;
    }

    /**
     * Builds the center TextView from the current field values and adds it. Nothing here checks
     * for an existing center view, which is why setCenterText calls this only when centerTextView
     * is null.
     */
    public final void addCenterView() {
        centerTextView = new TextView(this.context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Placed right of the left text only when a margin and left text are set, otherwise centered
        int centerTextAlign = (centerMarginLeft == 0 || TextUtils.isEmpty(leftText))
                ? CENTER_IN_PARENT : RIGHT_OF;
        // For example, with centerMarginLeft 20 and left text "Name", the rule is RIGHT_OF leftTv,
        // and the margin puts the center text 20 px after the left text.
        int alignAnchor = (centerMarginLeft == 0 || TextUtils.isEmpty(leftText))
                ? TRUE : R.id.leftTv;
        layoutParams.addRule(centerTextAlign, alignAnchor);
        // The one-argument addRule sets the rule with the anchor value TRUE.
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.setMargins(centerMarginLeft, 0, 0, 0);
        centerTextView.setLayoutParams(layoutParams);
        centerTextView.setTextColor(centerTextColor);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
        centerTextView.setText(centerText);
        // The filter is installed after the first setText, so it limits text passed to later
        // setText calls, such as those from setCenterText, to ten characters.
        centerTextView.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10)});
        addView(centerTextView);
    }

    /**
     * Follows the same keep-when-empty and create-or-update rules as setCenterText, applied to the
     * right text.
     */
    public CustomTextView setRightText(String text, String color) {
        rightText = TextUtils.isEmpty(text) ? rightText : text;
        rightTextColor = TextUtils.isEmpty(color) ? rightTextColor : Color.parseColor(color);

        if (rightTextView == null) {
            addRightView();
        } else {
            rightTextView.setText(rightText);
            rightTextView.setTextColor(rightTextColor);
        }

        return this;
    }

    public final void addRightView() {
        rightTextView = new TextView(this.context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // When a right image exists, the text sits to its left, otherwise against the parent's
        // right edge. In both cases rightTextMarginRight sets the gap on the right.
        int alignAnchor = rightImage != null ? LEFT_OF : ALIGN_PARENT_RIGHT;
        int alignAnchorId = rightImage != null ? R.id.rightImg : TRUE;
        layoutParams.addRule(alignAnchor, alignAnchorId);
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.setMargins(0, 0, rightTextMarginRight, 0);
        rightTextView.setLayoutParams(layoutParams);
        rightTextView.setTextColor(rightTextColor);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        rightTextView.setText(rightText);
        rightTextView.setOnClickListener(new RightTextClickListener(this));
        addView(rightTextView);
    }


    /**
     * Base class whose methods do nothing, so a caller overrides only the callbacks it needs.
     */
    public static class ClickListener {
        public void onLeftClick() {
        };

        public void onCenterClick() {
        };

        public void onRightClick() {
        };
        public void onRootClick(){};
    }


}

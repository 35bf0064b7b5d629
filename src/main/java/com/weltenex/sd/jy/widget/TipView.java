/*
 * A centred text tip. The constructor reads the background, text colour, text and size from
 * TipView attributes, using defaults where they are absent, then fills itself with a single
 * centred TextView built from those values. The public fields keep the values read at
 * construction; changing them later does not update the view.
 */
package com.weltenex.sd.jy.widget;

import com.xj.bj.clean.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipView extends LinearLayout {


    public Context context;
    public int textSize;
    public String text;
    public int textColor;
    public int backgroundColor;
    public TextView textView;

    public TipView(Context context) {
        this(context, null, 0);
    }

    public TipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler();
        this.context = context;
        // The background defaults to white, the text colour to #666666.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TipView);
        backgroundColor = array.getColor(R.styleable.TipView_tipBackground, Color.parseColor("#ffffff"));

        textColor = array.getColor(R.styleable.TipView_tipTextColor, Color.parseColor("#666666"));

        text = array.getString(R.styleable.TipView_tipText);
        // 12 sp converted to pixels and rounded: with scaledDensity 2.0, 12 * 2 + 0.5 = 24.5,
        // which truncates to 24.
        int defaultTextSize = (int) (12 * this.context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        textSize = array.getDimensionPixelSize(R.styleable.TipView_tipTextSize, defaultTextSize);
        array.recycle();
        setGravity(Gravity.CENTER);
        setBackgroundColor(backgroundColor);
        textView = new TextView(this.context);
        textView.setGravity(Gravity.CENTER);
        // Setting the size on the paint takes raw pixels, so textSize is not scaled again as sp.
        textView.getPaint().setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setText(text);
        addView(textView);
    }
}

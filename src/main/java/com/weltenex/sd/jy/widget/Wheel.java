/*
 * Arranges its children evenly on a circle around its centre. On the first layout it derives the
 * circle radius from the largest child and the angle between children from the child count. Every
 * layout then recomputes the centre and places each child on that circle.
 */
package com.weltenex.sd.jy.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class Wheel extends RelativeLayout {

    public boolean firstLayout = true;
    public float radius;
    public PointF center;
    public double angleStep;

    public Wheel(Context context) {
        super(context, null);
    }

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        center = new PointF();
        center.x = getWidth() / 2;
        center.y = getHeight() / 2;

        // radius and angleStep are fixed on the first pass, so children added or resized later do
        // not change them.
        if (firstLayout) {

            int childMaxWidth = 0;
            int childMaxHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getWidth() > childMaxWidth) {
                    childMaxWidth = child.getWidth();
                }
                if (child.getHeight() > childMaxHeight) {
                    childMaxHeight = child.getHeight();
                }
            }

            // The radius keeps the widest and tallest child inside the bounds. For example, a
            // 400x400 wheel with 100x100 children gets min(150, 150) = 150, and its children are
            // centred 75 px from the middle.
            radius = Math.min(center.x - childMaxWidth / 2, center.y - childMaxHeight / 2);
            // With no children this divides by zero in double arithmetic, giving infinity, but the
            // loop below then places nothing.
            angleStep = (Math.PI * 2) / getChildCount();

        }

        //均匀布局
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Angles run clockwise from the top, at half the radius, and advance angleStep per
            // child. For example, four children sit at 0, 90, 180 and 270 degrees.
            int childl = (int) (center.x + radius / 2 * Math.sin(angleStep * i) - child.getWidth() / 2);
            int childt = (int) (center.y - radius / 2 * Math.cos(angleStep * i) - child.getHeight() / 2);
            int childr = (int) (center.x + radius / 2 * Math.sin(angleStep * i) + child.getWidth() / 2);
            int childb = (int) (center.y - radius / 2 * Math.cos(i * angleStep) + child.getHeight() / 2);

            child.layout(childl, childt, childr, childb);
        }
        firstLayout = false;
    }
}

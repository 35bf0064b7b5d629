/*
 * Draws an indeterminate loading spinner: a round-capped arc in the loading color, optionally
 * around a bitmap centered in the view. Two endless ObjectAnimators drive the arc through Property
 * objects, one rotating it over 1600 ms and one changing its length over 900 ms, while the public
 * setters store each angle and call invalidate. draw turns the two angles, baseAngle and the
 * forward flag into the arc's start and length, and advance switches between the growing and
 * shrinking phase. A running flag makes start and stop idempotent, and the attach, detach and
 * visibility callbacks call them.
 */
package com.weltenex.sd.jy.widget.customview;

import app.clean.view.GlobalAngleProperty;
import app.clean.view.SweepAngleProperty;
import app.clean.view.ProgressRepeatListener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.xj.bj.clean.R;

public class CircularProgress extends View {

    public int arcColor;
    public Paint paint;
    public float currentSweepAngle;
    public float currentGlobalAngle;
    /**
     * True while the arc is in its growing phase; draw reads it to pick the arc's geometry and
     * advance flips it.
     */
    public boolean forward = true;
    public boolean running;
    public ObjectAnimator angleAnimator;
    public ObjectAnimator sweepAnimator;
    /**
     * advance keeps this in 0 to 3 by stepping it modulo 4 once per full grow-and-shrink cycle.
     */
    public int cycleIndex;
    public float strokeWidth;
    /**
     * Oval the arc is drawn in; it stays all zero until onSizeChanged sets it.
     */
    public final RectF arcBounds = new RectF();
    /**
     * Offset in degrees subtracted from the rotation angle in draw; advance adds 60 modulo 360 on
     * each return to the growing phase, so it cycles 0, 60, ..., 300.
     */
    public float baseAngle;
    public Bitmap icon;
    public boolean showIcon;

    public static final Interpolator linearInterpolator = new LinearInterpolator();
    public static final Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    public Property<CircularProgress, Float> angleProperty = new GlobalAngleProperty(this, Float.class, "angle");
    public Property<CircularProgress, Float> arcProperty = new SweepAngleProperty(this, Float.class, "arc");
    public String name;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Toggles the phase, and only the switch back to forward moves the cycle on, so one full cycle
     * takes two calls. Example: forward false, cycleIndex 3, baseAngle 300 becomes forward true,
     * cycleIndex 0, baseAngle 0.
     */
    public static void advance(CircularProgress progress) {
        progress.forward = !progress.forward;
        if (progress.forward) {
            // The pre-increment stores the raised value, then the modulo result overwrites it, so
            // 3 becomes 4 and then 0.
            progress.cycleIndex = (++progress.cycleIndex) % 4;
            progress.baseAngle = (progress.baseAngle + 60) % 360;
        }
    }

    public CircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float density = context.getResources().getDisplayMetrics().density;
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CircularProgress, defStyleAttr, 0);
        // Default stroke is 2.5 dp in pixels, e.g. 7.5 px at density 3; the same width sets the
        // inset used in onSizeChanged.
        strokeWidth = a.getDimension(R.styleable.CircularProgress_cp_borderWidth, 2.5f * density);
        showIcon = a.getBoolean(R.styleable.CircularProgress_cp_showIcon, true);
        a.recycle();
        icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.lion_icon);
        arcColor = context.getResources().getColor(R.color.loading_arc);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(arcColor);

        // With a single value the animator takes its start from the property's current value and
        // runs to 360 degrees, linearly over 1600 ms, restarting without end.
        angleAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360f);
        angleAnimator.setInterpolator(linearInterpolator);
        angleAnimator.setDuration(1600);
        angleAnimator.setRepeatMode(ValueAnimator.RESTART);
        angleAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // The target of 300 is 360 less twice the 30-degree floor that draw uses, so the drawn arc
        // length stays between 30 and 330 degrees in both phases.
        sweepAnimator = ObjectAnimator.ofFloat(this, arcProperty, 360f - 2 * 30f);
        sweepAnimator.setInterpolator(accelerateDecelerateInterpolator);
        sweepAnimator.setDuration(900);
        sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The listener sits on the sweep animator, so its callbacks follow the 900 ms sweep
        // period, not the 1600 ms rotation.
        sweepAnimator.addListener(new ProgressRepeatListener(this));
    }

    public void stopAnimation() {
        // A second stop is a no-op; end() moves both animators to their end values before the
        // redraw.
        if (!running) return;
        running = false;
        angleAnimator.end();
        sweepAnimator.end();
        invalidate();
    }

    public void startAnimation() {
        if (running) return;
        // Starting is refused while this view is not VISIBLE, and a second start is a no-op while
        // running.
        if (getVisibility() != VISIBLE) return;
        running = true;
        angleAnimator.start();
        sweepAnimator.start();
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (showIcon && icon != null) {
            int left = getMeasuredWidth() / 2;
            int top = getMeasuredHeight() / 2;
            // The icon is centered on the measured size and drawn with the same paint as the arc.
            canvas.drawBitmap(icon, left - icon.getWidth() / 2, top - icon.getHeight() / 2, paint);
        }
        // Example with rotation 100, baseAngle 60 and sweep 120: growing draws from 40 for 150
        // degrees; shrinking starts at 160 and spans 360 - 120 - 30 = 210 degrees, so its far end
        // stays 330 degrees past the rotation point while the start chases it.
        float startAngle = currentGlobalAngle - baseAngle;
        float sweepAngle = currentSweepAngle;
        if (forward) {
            paint.setColor(arcColor);
            sweepAngle += 30f;
        } else {
            startAngle += sweepAngle;
            sweepAngle = 360f - sweepAngle - 30f;
        }
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    public float getCurrentGlobalAngle() {
        return currentGlobalAngle;
    }

    public float getCurrentSweepAngle() {
        return currentSweepAngle;
    }

    public String getName() {
        return name;
    }

    @Override
    public void onAttachedToWindow() {
        // startAnimation checks the running flag and this view's visibility, so attaching a hidden
        // view starts nothing.
        startAnimation();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each edge is inset by half the stroke plus 0.5 px so the stroke fits inside the view;
        // e.g. width 100 and stroke 7.5 give left 4.25 and right 95.75.
        arcBounds.left = strokeWidth / 2f + 0.5f;
        arcBounds.right = w - strokeWidth / 2f - 0.5f;
        arcBounds.top = strokeWidth / 2f + 0.5f;
        arcBounds.bottom = h - strokeWidth / 2f - 0.5f;
    }


    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also looks at ancestors, so hiding a parent stops the spinner and showing it
        // restarts it; when the change is on this view itself, its own visibility is applied
        // second and decides the final state.
        if (isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
        if (changedView == this) {
            if (visibility == VISIBLE) {
                startAnimation();
            } else {
                stopAnimation();
            }
        }

    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Stores the rotation and requests a redraw, so each change appears on the next frame.
     */
    public void setCurrentGlobalAngle(float currentGlobalAngle) {
        this.currentGlobalAngle = currentGlobalAngle;
        invalidate();
    }

    public void setCurrentSweepAngle(float currentSweepAngle) {
        this.currentSweepAngle = currentSweepAngle;
        invalidate();
    }

    public void setName(String name) {
        this.name = name;
    }
}

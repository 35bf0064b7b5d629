package com.weltenex.sd.jy.widget.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.xj.bj.clean.R;

/**
 * Water filled to a level (progress 0-100) with a wave on top whose height is amplitudeRatio per
 * mille of the view's height; startWave sets the wave moving.
 */
public class WaveLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public int progressValue = 50;
    /**
     * This is per mille of the height: 50 on a 200 px view gives a 10 px wave.
     */
    public int amplitudeRatio = 50;
    public float shift;
    public ValueAnimator animator;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.scan_wave));
    }

    public void setProgressValue(int progressValue) {
        // Progress is clamped to 0-100.
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void startWave() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // The wave shifts by one full period every 1.5 s and repeats without end.
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
        }
        // Calling this while the wave runs does nothing.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopWave() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void cancelAnimation() {
        stopWave();
        // The animator is dropped so the next startWave builds a new one.
        animator = null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        shift = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // This is the water line from the top: on a height of 200, progress 30 puts it at 140.
        float level = height * (100 - progressValue) / 100f;
        float amplitude = height * amplitudeRatio / 1000f;
        path.reset();
        path.moveTo(0, height);
        // The wave is sampled every 8 px. One sine period spans the width, and shift slides it
        // along.
        for (int x = 0; x <= width; x += 8) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * ((float) x / width + shift)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}

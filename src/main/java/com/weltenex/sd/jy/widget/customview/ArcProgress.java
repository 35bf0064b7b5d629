package com.weltenex.sd.jy.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree arc gauge: the grey track, the filled part for the progress (0-100) and the percent
 * text in the middle.
 */
public class ArcProgress extends View {
    public static final float ARC_ANGLE = 270f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public int progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke is 6 dp. The rect is inset by half of it so the round-capped line stays
        // inside the view.
        float stroke = getResources().getDisplayMetrics().density * 6;
        // The gauge is square on the shorter side and anchored at the top-left corner.
        float size = Math.min(getWidth(), getHeight());
        rect.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The arc starts at 135 degrees, with 0 at three o'clock and angles running clockwise. The
        // 90-degree gap is then centred at the bottom.
        float start = 270 - ARC_ANGLE / 2;
        paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawArc(rect, start, ARC_ANGLE, false, paint);
        paint.setColor(Color.WHITE);
        // Progress 40 fills 108 degrees. Values outside 0-100 are not clamped.
        canvas.drawArc(rect, start, ARC_ANGLE * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent centres the text vertically on the middle.
        canvas.drawText(progress + "%", size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}

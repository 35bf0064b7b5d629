/*
 * Slides a view sideways in two halves of one cycle: it moves right upright first, then is turned
 * 180 degrees about its centre and moves back left. initialize records the view size, derives the
 * travel distance from it and the padding, and sets the timing: four seconds, linear, repeating
 * forever, keeping the final frame.
 */
package app.animation;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class FlipTranslateAnimation extends Animation {

    public int width;
    public int height;
    public int travelDistance; //水平方向移动的距离
    public int padding;

    /**
     * @param padding 左右padding
     */
    public FlipTranslateAnimation(int padding) {
        this.padding = padding;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime <= 0.5f) {
            //文字从出现到消失
            float moveX = interpolatedTime * travelDistance - width;
            t.getMatrix().postTranslate(moveX, 0);
        } else {
            //文字从消失到mirror后从右边出现
            // 在“出现-消失”的期间旋转180度
            t.getMatrix().setRotate(180, width / 2f, height / 2f);
            //后半段反向移动：从 travelDistance / 2 回到 -width
            float moveX = (1f - interpolatedTime) * (2f * width + travelDistance) - width;
            t.getMatrix().postTranslate(moveX, 0);
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.width = width;
        this.height = height;
        // Derived here because the view width is only known once initialize runs; the padding must
        // be set in the constructor first.
        travelDistance = (padding + this.width) * 2; //水平方向移动的距离
        setDuration(4000);
        setFillAfter(true);
        setRepeatCount(Animation.INFINITE);
        setInterpolator(new LinearInterpolator());
    }
}

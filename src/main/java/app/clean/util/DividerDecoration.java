/*
 * Draws the theme's listDivider drawable after each RecyclerView child. Orientation 0 puts a
 * horizontal line below each child and tints it a fixed colour; 1 puts a vertical line to its
 * right. getItemOffsets reserves the drawable's intrinsic height or width, and onDraw paints into
 * that same gap, so the two must branch on orientation the same way.
 */
package app.clean.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public int orientation;
    public Drawable divider;

    public DividerDecoration(Context context, int orientation) {
        TypedArray ta = context.obtainStyledAttributes(ATTRS);
        divider = ta.getDrawable(0);
        ta.recycle();
        // Only 0 and 1 are accepted; any other value throws after the drawable has already been
        // read.
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            // The extra bottom space equals the divider height, e.g. a 2px drawable adds 2px below
            // every item, the last one included.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (orientation == 0) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts just past the child's bottom margin, inside the gap from
                // getItemOffsets, and spans the parent's padded width.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                //宽度我们已经确定好,即屏幕的宽度为父窗口,而我们设置的drawable确认高度,这里分割线和内容的宽度一样
                divider.setBounds(left, top, right, bottom);
                // SRC mode fills the bounds with this colour whatever the drawable's own pixels
                // are.
                divider.setColorFilter(Color.parseColor("#FFE8ECEF"), PorterDuff.Mode.SRC);
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            Log.i("Tagv", "vvv");
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

        }
    }


}

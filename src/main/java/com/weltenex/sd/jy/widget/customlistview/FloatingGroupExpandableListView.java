package com.weltenex.sd.jy.widget.customlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import app.clean.listener.ExpandableAdapterWrapper;
import app.clean.listener.FloatingGroupClickListener;
import app.clean.listener.FloatingGroupDataObserver;
import app.clean.listener.FloatingGroupGestureListener;
import app.clean.listener.FloatingGroupScrollListener;
import app.clean.listener.GroupClickRunnable;
import app.clean.listener.PressEndRunnable;
import app.clean.listener.PressStartRunnable;
import app.clean.util.ReflectUtil;
import com.xj.bj.clean.R;

/**
 * An ExpandableListView that pins the header of the group at the top over the list while its
 * children scroll under it; the next header pushes it out. The adapter must be an
 * ExpandableAdapterWrapper.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    /**
     * This is called each time the floating header is placed. offsetY is 0, or negative by the
     * amount the next header pushed it up.
     */
    public interface OnScrollFloatingGroupListener {
        void onScrollFloatingGroup(View floatingGroupView, int offsetY);
    }

    private ExpandableAdapterWrapper adapter;
    /**
     * There is one observer, moved to whatever adapter setAdapter receives.
     */
    private final DataSetObserver dataObserver = new FloatingGroupDataObserver(this);
    private OnScrollListener scrollListener;
    private OnGroupClickListener groupClickListener;
    private OnScrollFloatingGroupListener floatingGroupListener;
    /**
     * This is always true, so the floating header cannot be turned off.
     */
    private final boolean floatingEnabled = true;
    private View floatingView;
    /**
     * The value is -1 while no group floats.
     */
    private int floatingGroupPosition = -1;
    /**
     * The width spec from the last onMeasure, reused to measure the floating header as if it were
     * a row.
     */
    private int widthMeasureSpec;
    private boolean touchOnFloating;
    private boolean positionSelector;
    private final Runnable onClickAction = new GroupClickRunnable(this);
    private final Runnable pressStart = new PressStartRunnable(this);
    private final Runnable pressEnd = new PressEndRunnable(this);
    private final GestureDetector gestureDetector;

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list's own scroll listener holds super's slot. setOnScrollListener only stores the
        // caller's listener, which getScrollListener hands out.
        super.setOnScrollListener(new FloatingGroupScrollListener(this));
        gestureDetector = new GestureDetector(context, new FloatingGroupGestureListener(this));
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        // Any adapter other than ExpandableAdapterWrapper fails this cast, and a null adapter
        // fails at the register call below.
        this.adapter = (ExpandableAdapterWrapper) adapter;
        super.setAdapter(adapter);
        this.adapter.registerDataSetObserver(dataObserver);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener) {
        // The listener is also set on super, so ordinary group rows still use it.
        super.setOnGroupClickListener(onGroupClickListener);
        groupClickListener = onGroupClickListener;
    }

    public void setOnScrollFloatingGroupListener(OnScrollFloatingGroupListener listener) {
        floatingGroupListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.widthMeasureSpec = widthMeasureSpec;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the rows so it sits on top of them, clipped to the padding
        // box.
        super.dispatchDraw(canvas);
        if (floatingEnabled && floatingView != null && floatingView.getVisibility() == VISIBLE) {
            canvas.save();
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            drawChild(canvas, floatingView, getDrawingTime());
            canvas.restore();
        }
    }

    /** Touches that start on the floating header go to it, not to the rows under it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            View v = floatingView;
            // This is decided only at ACTION_DOWN. Later events of the gesture follow that choice
            // even after they leave the header.
            touchOnFloating = v != null && ev.getX() >= v.getLeft() && ev.getX() < v.getRight()
                    && ev.getY() >= v.getTop() && ev.getY() < v.getBottom();
        }
        if (!touchOnFloating || floatingView == null) {
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            positionSelector = true;
            removeCallbacks(pressStart);
            // The pressed look appears only after the tap timeout, as it does for ordinary rows.
            postDelayed(pressStart, ViewConfiguration.getTapTimeout());
        } else if (action == MotionEvent.ACTION_UP) {
            // A tap shorter than the timeout still shows pressed, then keeps that look for the
            // pressed-state duration.
            pressStart.run();
            removeCallbacks(pressEnd);
            postDelayed(pressEnd, ViewConfiguration.getPressedStateDuration());
        } else if (action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(pressStart);
            // A cancelled gesture ends the press at once.
            pressEnd.run();
        }
        gestureDetector.onTouchEvent(ev);
        // A copy is shifted into the header's own coordinates. The detector sees the original, and
        // the copy is recycled after use.
        MotionEvent event = MotionEvent.obtain(ev);
        event.offsetLocation(-floatingView.getLeft(), -floatingView.getTop());
        floatingView.dispatchTouchEvent(event);
        event.recycle();
        // The event is consumed, so rows under the header never see this gesture.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The header carries the list's attach info, so it is dropped here and rebuilt on the next
        // update.
        floatingView = null;
    }

    /** Builds, measures and places the header of the group that the first visible row belongs to. */
    public static void updateFloatingGroup(FloatingGroupExpandableListView list, int firstVisibleItem) {
        // The old header is passed on as convertView so the adapter can reuse it.
        View convertView = list.floatingView;
        list.floatingView = null;
        // The value is -1 when the first visible row belongs to no group.
        list.floatingGroupPosition = getPackedPositionGroup(list.getExpandableListPosition(firstVisibleItem));
        // Rows hidden on an earlier pass are shown again before the one to hide now is chosen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (Boolean.TRUE.equals(child.getTag(R.id.fgelv_tag_changed_visibility))) {
                child.setVisibility(VISIBLE);
                child.setTag(R.id.fgelv_tag_changed_visibility, null);
            }
        }
        if (list.floatingGroupPosition < 0) {
            return;
        }
        // the group's own row, if still on screen, hides under the floating one
        int groupRow = list.getFlatListPosition(getPackedPositionForGroup(list.floatingGroupPosition)) - firstVisibleItem;
        if (groupRow >= 0 && groupRow < list.getChildCount()) {
            View row = list.getChildAt(groupRow);
            // When the group's row starts at or below the top padding no header floats, and
            // floatingView stays null.
            if (row.getTop() >= list.getPaddingTop()) {
                return;
            }
            if (row.getVisibility() == VISIBLE) {
                // Only rows this code hid get the tag, so a row hidden elsewhere is never shown
                // again here.
                row.setVisibility(INVISIBLE);
                row.setTag(R.id.fgelv_tag_changed_visibility, true);
            }
        }
        int position = list.floatingGroupPosition;
        View view = list.adapter.getGroupView(position, list.adapter.isGroupExpanded(position), convertView, list);
        // A non-clickable header gets a listener so that taps on it reach the group.
        if (!view.isClickable()) {
            view.setOnClickListener(new FloatingGroupClickListener(list));
        }
        // mAttachInfo is a hidden View field, read by reflection.
        attach(view, ReflectUtil.getField(View.class, "mAttachInfo", list));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // These are the defaults a list row gets: full width, wrapped height.
            params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
            view.setLayoutParams(params);
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(list.widthMeasureSpec, list.getPaddingLeft() + list.getPaddingRight(), params.width);
        // A fixed height is measured exactly; any other value measures without bound.
        int heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        // the next group's header pushes the floating one up
        int offsetY = 0;
        // With top padding 0, a header 48 high and a divider of 2, limit is 50. A next header at
        // top 30 gives offsetY -20.
        int limit = list.getPaddingTop() + view.getMeasuredHeight() + list.getDividerHeight();
        int nextRow = list.getFlatListPosition(getPackedPositionForGroup(position + 1)) - firstVisibleItem;
        // If the next group's row is not among the visible children, the offset stays 0.
        if (nextRow >= 0 && nextRow < list.getChildCount() && list.getChildAt(nextRow).getTop() < limit) {
            offsetY = list.getChildAt(nextRow).getTop() - limit;
        }
        int top = list.getPaddingTop() + offsetY;
        view.layout(list.getPaddingLeft(), top, list.getPaddingLeft() + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        // The header is published only once it has been measured and placed.
        list.floatingView = view;
        if (list.floatingGroupListener != null) {
            list.floatingGroupListener.onScrollFloatingGroup(view, offsetY);
        }
    }

    /** The floating view is no child of the list: lend it the list's window so it can be pressed and clicked. */
    private static void attach(View view, Object attachInfo) {
        ReflectUtil.setField(View.class, "mAttachInfo", view, attachInfo);
        // Every descendant needs the same attach info, hence the recursion.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i), attachInfo);
            }
        }
    }

    /** Puts the list's selector on the floating group, once per press. */
    public static void prepareForPress(FloatingGroupExpandableListView list) {
        // positionSelector is set on ACTION_DOWN and cleared below, so when both the delayed start
        // and the tap up run this, only the first one moves the selector.
        if (list.positionSelector && list.floatingView != null) {
            int flat = list.getFlatListPosition(getPackedPositionForGroup(list.floatingGroupPosition));
            // positionSelector is a hidden AbsListView method, invoked by reflection.
            ReflectUtil.invokeMethod(AbsListView.class, "positionSelector", new Class<?>[]{int.class, View.class},
                    list, flat, list.floatingView);
            list.invalidate();
        }
        list.positionSelector = false;
        // A pending press start is dropped, since this call has already done its work.
        list.removeCallbacks(list.pressStart);
    }

    public static View resetFloatingGroup(FloatingGroupExpandableListView list, View view) {
        return list.floatingView = view;
    }

    public static View getFloatingView(FloatingGroupExpandableListView list) {
        return list.floatingView;
    }

    public static int getFloatingGroupPosition(FloatingGroupExpandableListView list) {
        return list.floatingGroupPosition;
    }

    public static ExpandableAdapterWrapper getAdapterWrapper(FloatingGroupExpandableListView list) {
        return list.adapter;
    }

    public static OnGroupClickListener getGroupClickListener(FloatingGroupExpandableListView list) {
        return list.groupClickListener;
    }

    public static OnScrollListener getScrollListener(FloatingGroupExpandableListView list) {
        return list.scrollListener;
    }

    public static Runnable getOnClickAction(FloatingGroupExpandableListView list) {
        return list.onClickAction;
    }

    public static boolean isFloatingEnabled(FloatingGroupExpandableListView list) {
        return list.floatingEnabled;
    }
}

package com.weltenex.sd.jy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.weltenex.sd.jy.widget.customtextview.CustomTextView;
import com.weltenex.sd.jy.widget.customview.CircularProgress;
import com.weltenex.sd.jy.widget.customview.RecyclerViewPlus;
import com.weltenex.sd.jy.widget.textcounter.CounterView;
import com.xj.bj.clean.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetViewsTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Advances the main looper's clock by the given time and runs what falls due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void customTextViewBuildsRowFromAttributesAndForwardsClicks() {
        CustomTextView row = new CustomTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctv13_leftImage, "@mipmap/lion_icon")
                .addAttribute(R.attr.ctv25_leftText, "版本号")
                .addAttribute(R.attr.ctv26_rightImage, "@mipmap/lion_icon")
                .addAttribute(R.attr.ctv33_rightText, "1.0")
                .addAttribute(R.attr.ctv02_showDivider, "true")
                .build());
        assertEquals("版本号", row.leftTextView.getText().toString());
        assertEquals("1.0", row.rightTextView.getText().toString());
        assertNotNull(row.dividerView);

        // Arrays let the anonymous listener count: [0] right-side clicks, [1] root clicks.
        int[] clicks = new int[2];
        row.setListener(new CustomTextView.ClickListener() {
            @Override
            public void onRightClick() {
                clicks[0]++;
            }

            @Override
            public void onRootClick() {
                clicks[1]++;
            }
        });
        // A listener that does not override onLeftClick gets the default, which does nothing
        row.leftImageView.performClick();
        row.rightImageView.performClick();
        row.rightTextView.performClick();
        row.performClick();
        // The right image and the right text both reach onRightClick, hence 2.
        assertEquals(2, clicks[0]);
        assertEquals(1, clicks[1]);
    }

    @Test
    public void counterViewCountsToEndValueAndStops() {
        CounterView counter = new CounterView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.prefix, "¥")
                .addAttribute(R.attr.suffix, "元")
                .addAttribute(R.attr.startValue, "0")
                .addAttribute(R.attr.endValue, "25")
                .addAttribute(R.attr.incrementValue, "10")
                .addAttribute(R.attr.timeInterval, "5")
                .build());
        // Counting starts on its own once the view is in a window
        activity.setContentView(counter);
        // Runs the first posted tick, which shows the start value.
        idleFor(0);
        assertEquals("¥0元", counter.getText().toString());
        // One 5 ms interval adds the increment: 0 + 10 = 10.
        idleFor(5);
        assertEquals("¥10元", counter.getText().toString());
        // 10, 20, then 30 would pass the end value, so the count stops at 25.
        idleFor(100);
        assertEquals("¥25元", counter.getText().toString());
        // Once the end is reached, nothing more is posted, so this text stays.
        counter.setText("");
        idleFor(100);
        assertEquals("", counter.getText().toString());

        // Without auto format the float is shown as it is, so 25 reads "25.0".
        counter.setAutoFormat(false);
        counter.setCurrentTextValue(25f);
        assertEquals("¥25.0元", counter.getText().toString());
    }

    @Test
    public void counterViewMadeInCodeCountsDown() {
        CounterView counter = new CounterView(activity);
        activity.setContentView(counter);
        // No end value is set; counting down 25, 15, 5 stops at 0 rather than -5.
        counter.setStartValue(25);
        counter.setIncrement(-10);
        counter.startCounting();
        idleFor(0);
        assertEquals("25", counter.getText().toString());
        idleFor(5);
        assertEquals("15", counter.getText().toString());
        idleFor(100);
        assertEquals("0", counter.getText().toString());
    }

    @Test
    public void wheelSpreadsItsChildrenEvenly() {
        Wheel wheel = new Wheel(activity);
        for (int i = 0; i < 4; i++) {
            wheel.addView(new View(activity), 40, 40);
        }
        wheel.measure(View.MeasureSpec.makeMeasureSpec(280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(280, View.MeasureSpec.EXACTLY));
        // The centre is (140,140); child 0 is centred at (140,80), so left = 140 - 20 = 120 and
        // top = 80 - 20 = 60.
        wheel.layout(0, 0, 280, 280);
        // A quarter turn apart, clockwise from the top, 60px from the centre
        assertEquals(120, wheel.getChildAt(0).getLeft());
        assertEquals(60, wheel.getChildAt(0).getTop());
        assertEquals(180, wheel.getChildAt(1).getLeft());
        assertEquals(120, wheel.getChildAt(2).getLeft());
        assertEquals(180, wheel.getChildAt(2).getTop());
        assertEquals(60, wheel.getChildAt(3).getLeft());
    }

    @Test
    public void circularProgressSpinsWhileShown() {
        CircularProgress progress = new CircularProgress(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cp_borderWidth, "10px")
                .build());
        // A px value is taken as given, with no density scaling.
        assertEquals(10f, progress.paint.getStrokeWidth(), 0f);
        activity.setContentView(progress);
        // Spinning starts when the view is attached to a window.
        assertTrue(progress.running);

        idleFor(400);
        assertTrue(progress.getCurrentGlobalAngle() > 0f);
        idleFor(600);
        // The sweep repeated once, so the arc now shrinks back
        assertFalse(progress.forward);

        // Hiding the view stops the spinning.
        progress.setVisibility(View.GONE);
        assertFalse(progress.running);
    }

    @Test
    public void recyclerViewPlusShowsHeaderItemsAndEmptyView() {
        List<String> items = new ArrayList<>();
        RecyclerViewPlus.HeaderFooterAdapter adapter = new RecyclerViewPlus.HeaderFooterAdapter() {
            {
                // Set in the instance initialiser, so the header exists before the adapter is
                // used.
                headerCount = 1;
                headerViews = new SparseArray<>();
                headerViews.put(-1, new ItemViewFactory() {
                    @Override
                    public View createView(ViewGroup parent) {
                        TextView header = new TextView(parent.getContext());
                        header.setText("推荐");
                        return header;
                    }
                });
            }

            @Override
            public ItemViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(new TextView(parent.getContext()));
            }

            @Override
            public int getContentItemCount() {
                return items.size();
            }

            @Override
            public void bindContentItem(ItemViewHolder viewHolder, int position) {
                ((TextView) viewHolder.itemView).setText(items.get(position));
            }
        };
        RecyclerViewPlus list = new RecyclerViewPlus(activity, null);
        // The empty view comes first and follows the adapter once it is set
        TextView empty = new TextView(activity);
        list.setEmptyView(empty);
        try {
            list.setAdapter(adapter);
            // AssertionError is an Error, not a RuntimeException, so the catch below does not
            // swallow it.
            throw new AssertionError("headers need a layout manager first");
        } catch (RuntimeException expected) {
        }
        GridLayoutManager grid = new GridLayoutManager(activity, 2);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
        // With no items, the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        items.add("新闻一");
        items.add("新闻二");
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // In a two-span grid, the header at position 0 fills the row and an item takes one span.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));

        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Children are header, first item, second item, so index 2 is the second item.
        assertEquals("推荐", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("新闻二", ((TextView) list.getChildAt(2)).getText().toString());
    }

    @Test
    public void cardAndTipViewsReadTheirAttributes() {
        ItemCardView card = new ItemCardView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cardImage, "@mipmap/lion_icon")
                .addAttribute(R.attr.cardName, "手机加速")
                .addAttribute(R.attr.cardNameDetails, "释放内存")
                .build());
        assertNotNull(card.cardImage.getDrawable());
        assertEquals("手机加速", card.cardName.getText().toString());
        assertEquals("释放内存", card.cardDetails.getText().toString());

        TipView tip = new TipView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tipBackground, "#FF00FF00")
                .addAttribute(R.attr.tipText, "已清理")
                .addAttribute(R.attr.tipTextColor, "#FFFF0000")
                .addAttribute(R.attr.tipTextSize, "20px")
                .build());
        assertEquals("已清理", tip.textView.getText().toString());
        assertEquals(0xFFFF0000, tip.textView.getCurrentTextColor());
        // A px size is used unscaled, so it is 20.
        assertEquals(20f, tip.textView.getPaint().getTextSize(), 0f);
        assertEquals(0xFF00FF00, tip.backgroundColor);
    }

    @Test
    public void customHeaderFollowsRefreshStates() {
        CustomHeader header = new CustomHeader(activity);
        // A null layout is accepted; only the state change is used.
        header.onStateChanged(null, RefreshState.None, RefreshState.PullDownToRefresh);
        assertEquals("下拉推荐", header.statusText.getText().toString());
        header.onStateChanged(null, RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh);
        assertEquals("松开推荐", header.statusText.getText().toString());
        header.onStateChanged(null, RefreshState.ReleaseToRefresh, RefreshState.Refreshing);
        assertEquals("推荐中", header.statusText.getText().toString());

        header.onStartAnimator(null, 0, 0);
        assertTrue(header.loadingAnimation.isRunning());
        // onFinish returns the delay, in ms, before the header springs back.
        assertEquals(500, header.onFinish(null, true));
        assertFalse(header.loadingAnimation.isRunning());
        assertEquals("刷新完成", header.statusText.getText().toString());
    }
}

/*
 * Shows the result screen after a clean. onCreate reads the freed byte count from argument
 * "param1". onActivityCreated binds the views, caches the screen size and places the views in
 * their pre-animation state. It then fills the headline and the today/total history line, wires
 * the recommendation list and posts two delayed runnables that start the reveal. Static helpers
 * build the entrance AnimatorSet, play the bling frame animation and schedule its hiding, and
 * slide the idle view. Static getters let the runnables and listeners in this package reach the
 * fragment's views. onPause and onResume share a new-intent flag on the host activity that decides
 * whether the page scrolls back to the top.
 */
package app.clean.finish;

import app.push.helper.PushUtils;
import app.clean.list.adapter.RecommendAdapter;
import app.clean.util.DividerDecoration;
import app.news.model.NewsItem;
import app.ui.base.TaggedFragment;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import app.animation.view.ViewHelper;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;
import com.weltenex.sd.jy.widget.BottomScrollView;
import com.weltenex.sd.jy.widget.customview.RecyclerViewPlus;
import com.xj.bj.clean.R;

import java.util.ArrayList;
import java.util.List;

public class CleanFinishFragment extends TaggedFragment implements View.OnClickListener {

    public View contentView;
    public TextView successSizeView;
    /**
     * Backing list for the recommendation adapter; it starts empty here and is reachable through
     * getJunkList.
     */
    public List<NewsItem> junkList = new ArrayList<>();
    public RecommendAdapter junkAdapter;
    public BottomScrollView scrollView;
    /**
     * Bytes freed by the clean; -1 and 0 both select the plain headline instead of a size.
     */
    public Long cleanedSize = 0L;
    public ImageView blingView;
    public View idleView;
    public TextView historyView;
    public ImageView sunView;
    public ImageView sunCenterView;
    /**
     * Screen height in pixels, used as the starting translationY that pushes contentView one full
     * screen below its place.
     */
    public int contentHeight;
    public int contentWidth;
    public RecyclerViewPlus recommendList;

    public CleanFinishFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void restoreTag(String tag) {

    }

    @Override
    public String provideTag() {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // cleanedSize stays 0 when no arguments were supplied.
            cleanedSize = getArguments().getLong("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_clean_finish, container, false);

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        // getView is null when no view was created, and every lookup below needs it.
        if (view == null) {
            return;
        }

        scrollView = view.findViewById(R.id.sv_scanfinish);
        scrollView.setSmoothScrollingEnabled(true);
        idleView = view.findViewById(R.id.fl_idle);

        sunView = view.findViewById(R.id.iv_sun);

        sunCenterView = view.findViewById(R.id.iv_sun_center);
        blingView = view.findViewById(R.id.iv_blingbling);
        // The drawable must be an AnimationDrawable, because startBlingAnimation casts the image
        // drawable to that type.
        blingView.setImageResource(R.drawable.bling_anim);
        successSizeView = view.findViewById(R.id.tv_clean_success_size);
        historyView = view.findViewById(R.id.tv_history_clean_size);
        contentView = view.findViewById(R.id.ll_content);
        recommendList = view.findViewById(R.id.rv_recommend);


        // The screen size is cached across the whole process, with height in PushUtils.screenHeight
        // and width in PushUtils.screenWidth. Each block measures only while its value is still 0,
        // so after the first measurement both reads reuse the cached pair.
        Activity activity = getActivity();
        if (activity != null && PushUtils.screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            PushUtils.screenWidth = dm.widthPixels;
            PushUtils.screenHeight = dm.heightPixels;
        }
        contentHeight = PushUtils.screenHeight;

        Activity activity1 = getActivity();
        if (activity1 != null && PushUtils.screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity1.getWindowManager().getDefaultDisplay().getMetrics(dm);
            PushUtils.screenWidth = dm.widthPixels;
            PushUtils.screenHeight = dm.heightPixels;
        }

        contentWidth = PushUtils.screenWidth;

        // The listener is registered on the idle view's tree observer, so it is called on layout
        // passes after the views have been measured.
        idleView.getViewTreeObserver().addOnGlobalLayoutListener(new CenterLayoutListener(this));


        // Sets the entrance starting state: the sun, centre sun, headline and history start fully
        // transparent, and the content block sits one screen height down, so the animators from
        // buildEntranceAnimator have something to reveal.
        ViewHelper.setAlpha(sunCenterView, 0f);
        ViewHelper.setAlpha(successSizeView, 0f);
        ViewHelper.setAlpha(historyView, 0f);
        ViewHelper.setTranslationY(contentView, contentHeight);
        ViewHelper.setAlpha(sunView, 0f);
        ViewHelper.setRotation(sunView, 0F);

        // -1 and 0 give the same result: a fixed message at 22sp instead of a byte count.
        if (cleanedSize == -1) {
            String size = getString(R.string.so_beautiful);
            successSizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            successSizeView.setText(size);
        } else if (cleanedSize == 0) {
            String size = getString(R.string.so_beautiful);
            successSizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            successSizeView.setText(size);
        } else {
            Context mContext = getActivity();
            // Shows the size stored under "clean_size_last_time", falling back to this run's
            // cleanedSize when the key is absent or there is no activity.
            long lastCleanedSize = mContext != null ? mContext.getSharedPreferences("clean_setting_preference", Context.MODE_PRIVATE).getLong("clean_size_last_time", cleanedSize) : cleanedSize;
            String size = getString(R.string.clean_success_size, PushUtils.formatByteSize(lastCleanedSize));
            int size_length = size.length();
            SpannableString successSizeViewText = new SpannableString(size);
            // The three spans need the formatted string to have at least 6 characters: the first 4
            // at 15sp, the middle at 22sp and the last 2 at 15sp. For a length of 12, the spans
            // cover 0-4, 4-10 and 10-12.
            successSizeViewText.setSpan(new AbsoluteSizeSpan(15, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            successSizeViewText.setSpan(new AbsoluteSizeSpan(22, true), 4, size_length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            successSizeViewText.setSpan(new AbsoluteSizeSpan(15, true), size_length - 2, size_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            successSizeView.setText(successSizeViewText);
        }

        Context todayContext = getActivity();
        // Today's figure is read from the "temp" preferences under the key returned by
        // PushUtils.getCurrentTimeString(), and the overall figure from "clean_size_total". Each
        // falls back to cleanedSize when it is missing or there is no activity.
        String cleanSizeTodayStr = PushUtils.formatByteSize(todayContext != null ? todayContext.getSharedPreferences("temp", Context.MODE_PRIVATE).getLong(PushUtils.getCurrentTimeString(), cleanedSize) : cleanedSize);
        Context totalContext = getActivity();
        String totalCleanStr = PushUtils.formatByteSize(totalContext != null ? totalContext.getSharedPreferences("clean_setting_preference", Context.MODE_PRIVATE).getLong("clean_size_total", cleanedSize) : cleanedSize);
        String finish = getString(R.string.today_clean_total_clean, cleanSizeTodayStr, totalCleanStr);
        historyView.setText(finish);


        NonScrollingLinearLayoutManager layoutManager = new NonScrollingLinearLayoutManager(this, PushUtils.appContext);
        recommendList.addItemDecoration(new DividerDecoration(PushUtils.appContext, 0));
        recommendList.setLayoutManager(layoutManager);
        junkAdapter = new RecommendAdapter(junkList);
        junkAdapter.setItemClickListener(new FragmentHolder(this));
        recommendList.setAdapter(junkAdapter);

        // ShowViewsRunnable is queued with the shorter delay (100 ms versus 500 ms), so it runs
        // before IdleSlideRunnable.
        new Handler().postDelayed(new IdleSlideRunnable(this), 500);

        new Handler().postDelayed(new ShowViewsRunnable(this), 100);


    }

    /**
     * Loads six animators, sets the durations of four of them, and aims each at one view. Sun and
     * centre sun start together. The headline fade starts after the sun animation, together with
     * the history fade and the bling translate. The content slide starts after the headline fade.
     * The caller must start the returned set. The activity is the inflation context, so the
     * fragment must be attached.
     */
    public static AnimatorSet buildEntranceAnimator(CleanFinishFragment cleanFinishFragment) {
        Activity activity = cleanFinishFragment.getActivity();
        AnimatorSet mEntranceAnimator = new AnimatorSet();
        Animator sunAnimator = AnimatorInflater.loadAnimator(activity, R.animator.anim_clean_complete);
        Animator sunCenterAnimator = AnimatorInflater.loadAnimator(activity, R.animator.anim_clean_complete_center);
        Animator successSizeViewAnimator = AnimatorInflater.loadAnimator(activity, R.animator.anim_clean_complete_alpha);
        Animator historyViewAnimator = AnimatorInflater.loadAnimator(activity, R.animator.anim_clean_complete_alpha);
        Animator blingViewAnimator = AnimatorInflater.loadAnimator(activity, R.animator.high_light_translate);
        Animator contentViewAnimator = AnimatorInflater.loadAnimator(activity, R.animator.from_buttom_to_top);

        historyViewAnimator.setDuration(800);
        successSizeViewAnimator.setDuration(500);
        sunCenterAnimator.setDuration(800);
        contentViewAnimator.setDuration(500);

        sunAnimator.setTarget(cleanFinishFragment.sunView);
        sunCenterAnimator.setTarget(cleanFinishFragment.sunCenterView);
        successSizeViewAnimator.setTarget(cleanFinishFragment.successSizeView);
        historyViewAnimator.setTarget(cleanFinishFragment.historyView);
        blingViewAnimator.setTarget(cleanFinishFragment.blingView);
        contentViewAnimator.setTarget(cleanFinishFragment.contentView);

        mEntranceAnimator.play(sunAnimator).with(sunCenterAnimator);
        mEntranceAnimator.play(sunAnimator).before(successSizeViewAnimator);
        mEntranceAnimator.play(successSizeViewAnimator).with(historyViewAnimator);
        mEntranceAnimator.play(successSizeViewAnimator).with(blingViewAnimator);
        mEntranceAnimator.play(contentViewAnimator).after(successSizeViewAnimator);
        return mEntranceAnimator;
    }

    //  光照
    public static void startBlingAnimation(CleanFinishFragment cleanFinishFragment) {
        ImageView blingView = cleanFinishFragment.blingView;
        blingView.setVisibility(View.VISIBLE);
        final AnimationDrawable yellowDotAnimationDrawable = (AnimationDrawable) blingView.getDrawable();
        if (yellowDotAnimationDrawable.isRunning()) {
            yellowDotAnimationDrawable.stop();
        }

        yellowDotAnimationDrawable.start();

        // Sums the durations of all frames: for example, 10 frames of 50 ms give 500 ms, so the
        // hide runs 600 ms after the start.
        int count = yellowDotAnimationDrawable.getNumberOfFrames();
        int duration = 0;
        for (int i = 0; i < count; ++i) {
            duration += yellowDotAnimationDrawable.getDuration(i);
        }

        Handler mHandler = new Handler();
        HideViewRunnable mHideRunnable = new HideViewRunnable(cleanFinishFragment);
        mHandler.postDelayed(mHideRunnable, duration + 100);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The view scrolls back to the top only when a new intent was flagged. onPause sets that
        // flag on the activity.
        if (((SilverActivity) getActivity()).isNewIntentReceived()) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * onPause and onResume both cast the host to SilverActivity, so any other host activity would
     * throw ClassCastException.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((SilverActivity) getActivity()).getInstance().setNewIntentReceived(true);
    }

    /**
     * Animates the idle view's translationX back to 0 over 500 ms; this only moves the view if it
     * was offset beforehand. BlingStartListener receives this animation's start, end and cancel
     * callbacks.
     */
    public static void slideIdleView(CleanFinishFragment cleanFinishFragment) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(cleanFinishFragment.idleView);
        animator.translationX(0.0f);
        animator.setDuration(500L);
        animator.setListener(new BlingStartListener(cleanFinishFragment));
        animator.start();
    }

    /**
     * These static accessors let helper classes in this package read the fragment's views and
     * values.
     */
    public static ImageView getBlingView(CleanFinishFragment fragment) {
        return fragment.blingView;
    }

    public static ImageView getSunView(CleanFinishFragment fragment) {
        return fragment.sunView;
    }

    public static ImageView getSunCenterView(CleanFinishFragment fragment) {
        return fragment.sunCenterView;
    }

    public static TextView getSuccessSizeView(CleanFinishFragment fragment) {
        return fragment.successSizeView;
    }

    public static TextView getHistoryView(CleanFinishFragment fragment) {
        return fragment.historyView;
    }

    public static View getContentView(CleanFinishFragment fragment) {
        return fragment.contentView;
    }

    public static View getIdleView(CleanFinishFragment fragment) {
        return fragment.idleView;
    }

    public static int getContentWidth(CleanFinishFragment fragment) {
        return fragment.contentWidth;
    }

    public static List<NewsItem> getJunkList(CleanFinishFragment fragment) {
        return fragment.junkList;
    }
}

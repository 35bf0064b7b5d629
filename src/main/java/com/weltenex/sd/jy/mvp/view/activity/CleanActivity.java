/*
 * Runs a memory clean and animates its progress on one screen. onCreate binds the views, gathers
 * the ten clean icons, reads total RAM and creates a ProcessCleaner with this activity as its
 * CleanCallback. onResume starts the cylinder rotation, whose events go to SpinAnimationListener.
 * The cleaner answers through reportCleanTime, reportResult and reportBest; the first and last
 * hand their work to the UI thread. Later steps are sequenced through the CleanHandler and delayed
 * runnables, so showDetermine, slideUpAnimLayout and animateToView schedule work rather than
 * finish it in place. The static accessors expose the fields to code outside the class.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import app.clean.view.callback.CleanResultTask;
import app.clean.view.callback.SpinAnimationListener;
import app.clean.view.callback.CleanHandler;
import app.clean.view.callback.CleanEndTask;
import app.clean.view.callback.RevealRunnable;
import app.clean.view.callback.ViewFadeRunnable;
import app.clean.view.callback.ScaleInListener;
import app.clean.process.callback.CleanCallback;
import app.clean.process.impl.Cleaner;
import app.clean.process.impl.ProcessCleaner;
import app.clean.util2.DialogFactory;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltenex.sd.jy.app.MyApp;
import com.weltenex.sd.jy.widget.Wheel;
import com.xj.bj.clean.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanActivity extends Activity implements CleanCallback {

    /**
     * Read only in onResume: when it is false, a resume does not restart the spin. setAnimEnabled
     * changes it.
     */
    public boolean animEnabled = true;
    public Animation rotateAnim;
    public int scanCount;
    public RelativeLayout animLayout;
    public ImageView cylinderView;
    public ImageView withinView;
    public Wheel wheel;
    public ObjectAnimator animator;
    public ImageView determineView;
    public TextView memoryInfoView;
    public View moreFunctionLayout;
    public TextView moreFunctionButton;
    public ArrayList<ImageView> cleanIconViews;
    public int counter;
    public Cleaner presenter;
    /**
     * Stays 0 below API 16, where computeProgressPercent returns 0 without dividing by it.
     */
    public long totalMemory = 0;
    public Random random = new Random();
    public int progressOffset;
    /**
     * Set by reportResult and read through isFinished.
     */
    public boolean finished;
    /**
     * Built on the app's main looper, so its messages and posted runnables run on the UI thread
     * whichever thread posts them.
     */
    public Handler handler = new CleanHandler(this, MyApp.getInstance().getMainLooper());
    /**
     * Set by reportBest before its result task is posted, and read through getStatusText.
     */
    public String statusText;

    /**
     * When finished, pending message 3 is removed and message 2 is sent, and the follow-up runs
     * after 800 ms instead of 300 ms.
     */
    public static void showDetermine(CleanActivity activity, Boolean finished) {
        // Hides the cylinder and makes the result icon visible but drawn at zero size.
        activity.cylinderView.setVisibility(View.INVISIBLE);
        activity.determineView.setScaleX(0.0F);
        activity.determineView.setScaleY(0.0F);
        activity.determineView.setVisibility(View.VISIBLE);
        int delay;
        // finished is a Boolean and is unboxed here, so callers must not pass null.
        if (finished) {
            // Dropping any queued message 3 first keeps it from being handled after message 2.
            activity.handler.removeMessages(3);
            activity.handler.sendEmptyMessage(2);
            delay = 800;
        } else {
            delay = 300;
        }
        // For example, with finished=false no message is sent and RevealRunnable runs 300 ms later
        // on the handler's looper.
        activity.handler.postDelayed(new RevealRunnable(activity, finished), delay);
    }

    public static void slideUpAnimLayout(CleanActivity activity) {
        // 112dp 转换为像素
        int offset = (int) (activity.getResources().getDisplayMetrics().density * 112.0F + 0.5F);
        // The layout moves sideways (translationX) by the full offset over 500 ms.
        ViewPropertyAnimatorCompat viewAnimator = ViewCompat.animate(activity.animLayout);
        // A negative value moves the layout left of its laid-out position.
        viewAnimator.translationX(-offset);
        viewAnimator.setDuration(500L);
        // ScaleInListener receives the animator's callbacks.
        viewAnimator.setListener(new ScaleInListener(activity));
        viewAnimator.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this); // 注册EventBus
        setContentView(R.layout.activity_clean);
        // Paired with removeActivity in onDestroy.
        MyApp.getInstance().addActivity(this);
        // 控制类，提供底层数据
        presenter = new ProcessCleaner(this);
        // The extra's key is the one_key_clean string resource text itself, so the sender must use
        // the same resource.
        String oneKeyClean = getIntent().getStringExtra(getString(R.string.one_key_clean));
        if(oneKeyClean != null) {
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put(getString(R.string.one_key_clean), "手机加速");
        }

        animLayout = (RelativeLayout) findViewById(R.id.rl_anim);

        cylinderView = (ImageView) findViewById(R.id.imageView_cylindrical);
        withinView = (ImageView) findViewById(R.id.imageView_within1);
        wheel = (Wheel) findViewById(R.id.wheel_iv);
        // 扫描完成显示的图标
        determineView = (ImageView) findViewById(R.id.imageView_determine);
        memoryInfoView = (TextView) findViewById(R.id.memory_info);
        // Starts hidden; getMemoryInfoView exposes it to code outside the class.
        memoryInfoView.setVisibility(View.INVISIBLE);
        moreFunctionLayout = findViewById(R.id.rl_more_function);
        moreFunctionButton = (TextView) findViewById(R.id.btn_more_function);
        final ImageView arrowView = (ImageView) findViewById(R.id.iv_arrow);
        cleanIconViews = new ArrayList<>();
        final ImageView cleanIcon1 = (ImageView) findViewById(R.id.iv_clean1);
        final ImageView cleanIcon2 = (ImageView) findViewById(R.id.iv_clean2);
        final ImageView cleanIcon3 = (ImageView) findViewById(R.id.iv_clean3);
        final ImageView cleanIcon4 = (ImageView) findViewById(R.id.iv_clean4);
        final ImageView cleanIcon5 = (ImageView) findViewById(R.id.iv_clean5);
        final ImageView cleanIcon6 = (ImageView) findViewById(R.id.iv_clean6);
        final ImageView cleanIcon7 = (ImageView) findViewById(R.id.iv_clean7);
        final ImageView cleanIcon8 = (ImageView) findViewById(R.id.iv_clean8);
        final ImageView cleanIcon9 = (ImageView) findViewById(R.id.iv_clean9);
        final ImageView cleanIcon10 = (ImageView) findViewById(R.id.iv_clean10);
        // List order matches iv_clean1 to iv_clean10, and getCleanIconViews returns this same list
        // rather than a copy.
        cleanIconViews.add(cleanIcon1);
        cleanIconViews.add(cleanIcon2);
        cleanIconViews.add(cleanIcon3);
        cleanIconViews.add(cleanIcon4);
        cleanIconViews.add(cleanIcon5);
        cleanIconViews.add(cleanIcon6);
        cleanIconViews.add(cleanIcon7);
        cleanIconViews.add(cleanIcon8);
        cleanIconViews.add(cleanIcon9);
        cleanIconViews.add(cleanIcon10);
        // 获取当前手机的总内存
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // MemoryInfo.totalMem exists only from API 16, hence the guard.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            totalMemory = memoryInfo.totalMem;

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // On API 21 and up, the translucent bar flags are cleared and content is laid out under
        // the status and navigation bars, which are then painted transparent; older versions keep
        // the theme's bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor and setNavigationBarColor only take effect with this flag set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animEnabled) {
            // A fresh animation is loaded on each resume, so returning to the screen restarts the
            // spin from its beginning.
            rotateAnim = AnimationUtils.loadAnimation(this, R.anim.clean_anim); // 先加在动画实例
            rotateAnim.setAnimationListener(new SpinAnimationListener(this));
            cylinderView.setAnimation(rotateAnim);
            rotateAnim.start(); // 开启动画
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MyApp.getInstance().removeActivity(this);
    }

    /**
     * Works out the translation that moves imageView's centre to the screen centre, then posts it
     * to ViewFadeRunnable after delay milliseconds. For example, a 1080x1920 window and a 200x200
     * view at (100, 200) give x = -200 + 540 = 340 and y = -300 + 960 = 660. The halves use
     * integer division, so odd sizes round down.
     */
    public void animateToView(final ImageView imageView, int delay, final boolean withinAnim) {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int windowWidth = metrics.widthPixels;
        int windowHeight = metrics.heightPixels;
        float _x = -imageView.getX() - imageView.getMeasuredWidth() / 2;
        float _y = -imageView.getY() - imageView.getMeasuredHeight() / 2;
        float x = _x + windowWidth / 2;
        float y = _y + windowHeight / 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;
            // A real display larger than the usable area in either direction is taken as the sign
            // of an on-screen navigation bar.
            boolean hasNavigationBar =
                    (realWidth - displayWidth) > 0 ||
                            (realHeight - displayHeight) > 0;
            if (hasNavigationBar) {
                _y = -imageView.getY() - imageView.getMeasuredHeight() / 2;
                int resourceId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
                // Only the presence of the resource is checked, not its value. When it is present,
                // the bar height is added to windowHeight; for example, 1920 + 144 = 2064 moves
                // the target centre from 960 to 1032.
                if (resourceId != 0) {
                    int identifier = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                    int height = getResources().getDimensionPixelSize(identifier);
                    windowHeight += height;
                }
                _y = -imageView.getY() - imageView.getMeasuredHeight() / 2;
                y = _y + windowHeight / 2;
            } else {
                // 不存在虚拟导航
            }
        }
        // x keeps the value computed from the usable width even when y was recomputed with the
        // full height.
        handler.postDelayed(new ViewFadeRunnable(this, imageView, withinAnim, x, y), delay);



    }

    /**
     * The static methods below read and write this activity's fields for code outside the class;
     * each setter returns the value it stored.
     */
    public static int getProgressOffset(CleanActivity activity) {
        return activity.progressOffset;
    }

    public static int setProgressOffset(CleanActivity activity, int value) {
        activity.progressOffset = value;
        return value;
    }

    public static ObjectAnimator setAnimator(CleanActivity activity, ObjectAnimator animator) {
        activity.animator = animator;
        return animator;
    }

    public static Wheel setWheel(CleanActivity activity, Wheel wheel) {
        activity.wheel = wheel;
        return wheel;
    }

    public static boolean setAnimEnabled(CleanActivity activity, boolean enabled) {
        activity.animEnabled = enabled;
        return enabled;
    }

    public static int setScanCount(CleanActivity activity, int value) {
        activity.scanCount = value;
        return value;
    }

    public static boolean isFinished(CleanActivity activity) {
        return activity.finished;
    }

    /**
     * Delegates to computeProgressPercent, so it returns 0 below API 16.
     */
    public static int getProgressPercent(CleanActivity activity) {
        return activity.computeProgressPercent();
    }

    public static boolean isAnimEnabled(CleanActivity activity) {
        return activity.animEnabled;
    }

    public static Wheel getWheel(CleanActivity activity) {
        return activity.wheel;
    }

    public static View getMoreFunctionLayout(CleanActivity activity) {
        return activity.moreFunctionLayout;
    }

    public static String getStatusText(CleanActivity activity) {
        return activity.statusText;
    }

    public static TextView getMoreFunctionButton(CleanActivity activity) {
        return activity.moreFunctionButton;
    }

    public static ImageView getCylinderView(CleanActivity activity) {
        return activity.cylinderView;
    }

    public static ImageView getDetermineView(CleanActivity activity) {
        return activity.determineView;
    }

    public static int getCounter(CleanActivity activity) {
        return activity.counter;
    }

    public static TextView getMemoryInfoView(CleanActivity activity) {
        return activity.memoryInfoView;
    }

    /**
     * Pre-increment returns the new value, so a counter of 0 returns 1.
     */
    public static int incrementCounter(CleanActivity activity) {
        return ++activity.counter;
    }

    public static ArrayList getCleanIconViews(CleanActivity activity) {
        return activity.cleanIconViews;
    }

    public static long getTotalMemory(CleanActivity activity) {
        return activity.totalMemory;
    }

    public static int getScanCount(CleanActivity activity) {
        return activity.scanCount;
    }

    public static Cleaner getPresenter(CleanActivity activity) {
        return activity.presenter;
    }

    public static Handler getHandler(CleanActivity activity) {
        return activity.handler;
    }

    public static Random getRandom(CleanActivity activity) {
        return activity.random;
    }

    public static ObjectAnimator getAnimator(CleanActivity activity) {
        return activity.animator;
    }

    public static ImageView getWithinView(CleanActivity activity) {
        return activity.withinView;
    }

    /**
     * Gives the percent of RAM in use, truncated: 1.5 GB free of 4 GB gives 37.5, cast to 37, so
     * 63 is returned. It returns 0 below API 16, where totalMemory is never set.
     */
    public final int computeProgressPercent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                ? 100 - (int) ((float) DialogFactory.getAvailableMemory(this) / (float) totalMemory * 100)
                : 0;
    }

    @Override
    public void reportCleanTime(long junk) {
        // The cleaner may call from a worker thread. runOnUiThread posts CleanEndTask to the UI
        // thread, or runs it at once when the call is already there.
        runOnUiThread(new CleanEndTask(this, junk));
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    @Override
    public void reportResult(boolean finished) {
        // Only records the flag; no UI work happens here.
        this.finished = finished;
    }

    @Override
    public void reportBest(boolean finished) {
        // The "already best" text is what the result button shows on this path.
        setStatusText(getString(R.string.toast_bean_best));
        // Hands the finished flag to CleanResultTask on the UI thread.
        runOnUiThread(new CleanResultTask(this, finished));
    }


}

/*
 * Runs a junk scan and clean screen. initData prepares the colour transition drawables, shows a
 * scanning fragment with an endless flip animation, and then either replays a cached result or
 * starts a fresh scan through the shared ScanStatus instance. That instance reports back through
 * onStatusChanged, showMessage, onProgress and callback. The bottom button's tag drives onClick:
 * "stop" clears the scan's cleaning flag, and "scanFinish" collects the checked items and adds a
 * CleaningFragment. When cleaning ends, onCleaningFinished stores the results on JunkCleanManager,
 * starts a background service and swaps in a CleanFinishFragment, while onDestroy closes the scan
 * database and hands over scanResults if a clean is still pending.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.push.helper.PushUtils;
import app.download.JunkCleanManager;
import app.download.ListResetTask;
import app.animation.FlipTranslateAnimation;
import app.ui.base.BaseActivity;
import app.ui.base.TaggedFragment;
import app.util2.Constants;
import junk.model.CleanItem;
import junk.model.JunkChild;
import junk.model.JunkFile;
import junk.model.JunkFolder;
import junk.model.JunkGroup;
import app.clean.view.callback.ScanStatusTask;
import app.clean.view.callback.CachedResultTask;
import app.clean.view.callback.SilverTextTask;
import app.clean.view.callback.ThemeBackgroundTask;
import app.clean.finish.CleanFinishFragment;
import app.clean.finish.CleaningFragment;
import app.clean.finish.ScanFinishFragment;
import app.clean.finish.ScanningFragment;
import app.clean.util.ScanStatus;
import app.uninstall.model.FragmentSwitcher;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltenex.sd.jy.clearstrategy.ClearManager;
import com.weltenex.sd.jy.service.BackgroundDoSomethingService;
import com.xj.bj.clean.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SilverActivity extends BaseActivity implements View.OnClickListener, ScanStatus.ScanListener, ScanFinishFragment.ScanFinishCallback, CleaningFragment.CleaningListener{

    /**
     * Set by onNewIntent and read or reset only through isNewIntentReceived and
     * setNewIntentReceived.
     */
    public boolean newIntentReceived;
    /**
     * Read in onDestroy: when true, scanResults are handed to JunkCleanManager. Both button
     * branches in onClick reset it to false, and setCleanPending sets it from outside.
     */
    public boolean cleanPending = false;
    /**
     * Assigned only when checkCacheAndScan takes the fresh-scan path, so on the cached path it can
     * stay null; updateTransition, onClick's stop branch and onDestroy check for that.
     */
    public ScanStatus cleanManager;
    public RelativeLayout titleLayout;
    public Button stopButton;
    /**
     * Each transition is loaded twice, so in updateTransition one copy goes to the title
     * background and the other to the scanning fragment's progress view.
     */
    public TransitionDrawable blueToGreenDrawable, greenToOrangeDrawable, orangeToRedDrawable;
    /**
     * currentDrawable holds the drawable of the latest colour stage reached and is compared by
     * identity against the first copies to decide whether to advance.
     */
    public TransitionDrawable blueToGreenDrawable2, greenToOrangeDrawable2, orangeToRedDrawable2, currentDrawable;
    public Resources resources;
    public View animationView;
    public SilverActivity instance;
    /**
     * Length in milliseconds of every title and progress colour transition.
     */
    public int transitionDuration = 1000;
    /**
     * Written only through setScanResults; passed into CleanTaskArgs and, on a pending clean, to
     * JunkCleanManager.
     */
    public List<JunkGroup> scanResults;
    /**
     * Byte count captured when cleaning starts; it becomes the CleanFinishFragment "param1"
     * argument and part of CleanTaskArgs.
     */
    public long selectedSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_silver;
    }

    @Override
    public void initData() {
        String pageRightText = getIntent().getStringExtra("一键清理");
        final String statistics_key = getIntent().getStringExtra("statistics_key");

        Map<String, String> event = new HashMap<String, String>();

        if(pageRightText != null) {
            event.put("一键清理", pageRightText);
        }

        // The result starts at LIMIT_LOW and is raised to LIMIT_HIGH only when showCleanResult
        // shows the finished screen.
        setResult(Constants.LIMIT_LOW);
        resources = getResources();
        blueToGreenDrawable = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_blue2green);
        blueToGreenDrawable2 = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_blue2green);
        greenToOrangeDrawable = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_green2oragle);
        greenToOrangeDrawable2 = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_green2oragle);
        orangeToRedDrawable = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_oragle2red);
        orangeToRedDrawable2 = (TransitionDrawable) resources.getDrawable(R.drawable.drawable_oragle2red);

        titleLayout = (RelativeLayout) findViewById(R.id.rl_page_title);
        stopButton = (Button) findViewById(R.id.btn_stop);
        animationView = findViewById(R.id.ani_view);

        ((TextView)findViewById(R.id.junk_title_txt)).setOnClickListener(this);
        stopButton.setOnClickListener(this);
        stopButton.setTag("stop"); // button default displays "stop"

        ImageView ivClearAdMp3 = (ImageView) findViewById(R.id.iv_clean_advertisement);


        // The scanning fragment is added before any scan starts, so scan callbacks can find it
        // through its "scanning" tag.
        showScanningFragment();
        checkCacheAndScan();

        int from = getIntent().getIntExtra("from", -1);
    }

    /**
     * Chooses between the cached result and a fresh scan; the cache is used only when the last
     * clean was at most 3 minutes ago (180000 ms), the "clean_result_cache" flag is set and
     * JunkCleanManager is not running.
     */
    public final void checkCacheAndScan(){
        long clearDate = PreferenceManager.getDefaultSharedPreferences(this).getLong("clear_date", 0);
        // With no stored "clear_date" the default 0 makes this the full current time, far above
        // 180000, so the cache is never used; a clean 100 seconds ago gives 100000 and passes.
        long timeRangle = System.currentTimeMillis() - clearDate;
        boolean resultCache = getSharedPreferences("clean_setting_preference", Context.MODE_PRIVATE).getBoolean("clean_result_cache", false);
        boolean running = JunkCleanManager.getInstance(PushUtils.appContext).getRunning();
        boolean bolResult = timeRangle <= 3 * 60 * 1000 && resultCache && !running;

        if(bolResult){
            // The cached path starts CachedResultTask after 1000 ms and skips the fresh scan below.
            new Handler().postDelayed(new CachedResultTask(SilverActivity.this), 1000);
            return;
        }

        // if not use cache, need to reset background task
        JunkCleanManager.getInstance(PushUtils.appContext).setRunning(false);
        PushUtils.saveCleanSetting(SilverActivity.this, "clean_result_cache", false);


        // A scanner that is already busy is not restarted; status 5 is reported instead through
        // the normal status path.
        cleanManager = ScanStatus.getInstance(this);
        if (!cleanManager.isBusy) {
            // A new database is opened for each fresh scan, and onDestroy closes it while it is
            // still open.
            SQLiteDatabase dbDS = new ClearManager(this).openDatabase();
            ScanStatus scanStatus = cleanManager;
            scanStatus.database = dbDS;
            scanStatus.listener = this;
            // The stop button clears this flag, and so does onDestroy.
            scanStatus.cleaning = true;
            scanStatus.startScan(false);
        } else {
            // the scanner is already busy
            onStatusChanged(5);
        }
    }

    /**
     * Returns null when no fragment carries the "scanning" tag, for example after it has been
     * replaced or before its transaction has run.
     */
    public final ScanningFragment getScanningFragment() {
        Fragment result = getSupportFragmentManager().findFragmentByTag("scanning");
        if (result != null) {
            return (ScanningFragment) result;
        }
        return null;
    }

    /**
     * Each call adds another ScanningFragment under the same tag; it is called from initData and
     * again from onResume when a rescan is requested.
     */
    public final void showScanningFragment() {
        ScanningFragment fragment = new ScanningFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, fragment, "scanning");
        transaction.commit();
        animationView.setVisibility(View.GONE);
        // The animation is built from the screen width in pixels taken from getScreenWitdh.
        Animation animation = new FlipTranslateAnimation(getScreenWitdh());
        animation.setRepeatCount(Animation.INFINITE);
        animationView.startAnimation(animation);
    }

    public final void showCleanResult() {
        // Nothing is shown once the activity is finishing or its state is saved.
        if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            // Marks the result as finished for the caller of this activity.
            setResult(Constants.LIMIT_HIGH);
            if (animationView.getVisibility() == View.VISIBLE) {
                animationView.clearAnimation();
                animationView.setVisibility(View.GONE);
            }
            stopButton.setVisibility(View.GONE);

            // ThemeBackgroundTask runs 100 ms later on this thread's Handler.
            new Handler().postDelayed(new ThemeBackgroundTask(this), 100);

            Long size = selectedSize;
            CleanFinishFragment fragment = new CleanFinishFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("param1", size);

            fragment.setArguments(bundle);
            // show the result fragment in fl_content and hide the previously shown one
            FragmentSwitcher switcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.fl_content);
            if (!switcher.committed) {
                switcher.committed = true;
                switcher.transaction = null;
                switcher.currentTag = switcher.lastTag;
            }
            switcher.transaction = switcher.fragmentManager.beginTransaction();
            switcher.committed = false;
            switcher.lastTag = switcher.currentTag;
            String tag = fragment.getFragmentTag();
            if (switcher.fragmentManager.findFragmentByTag(tag) == null) {
                int containerId = switcher.containerId;
                FragmentTransaction transaction = switcher.transaction;
                String fragmentTag = fragment.getFragmentTag();
                transaction.add(containerId, fragment, fragmentTag);
            }
            FragmentManager manager;
            String previousTag;
            // Because committed was just set to false, the previous tag is taken from lastTag,
            // which was copied from currentTag above.
            if (switcher.committed) {
                manager = switcher.fragmentManager;
                previousTag = switcher.currentTag;
            } else {
                manager = switcher.fragmentManager;
                previousTag = switcher.lastTag;
            }
            TaggedFragment previous = (TaggedFragment) manager.findFragmentByTag(previousTag);
            if (previous != null) {
                switcher.transaction.hide(previous);
            }
            switcher.transaction.show(fragment);
            switcher.currentTag = fragment.getFragmentTag();
            // commitAllowingStateLoss does not throw even if state is saved after the check at the
            // top of this method.
            switcher.transaction.commitAllowingStateLoss();
            switcher.committed = true;
            switcher.committed = true;
            switcher.transaction = null;
        }
    }

    private int getScreenWitdh() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Writes the selected size onto the button after the clean label, in GB, MB or KB with two
     * decimals. For example, 1048576000 bytes gives 0.98GB, 1024000 bytes gives 0.98MB and 500000
     * bytes gives 488.28KB.
     */
    public final void updateJunkButton() {
        long size = cleanManager.getSelectedSize();

        DecimalFormat df = new DecimalFormat("#0.00");
        String sizeString = resources.getString(R.string.btn_junk_clean);
        // The thresholds use 1000 of the next unit, so sizes between 1000 and 1024 of a unit
        // already show as 0.98 of the larger one; 1024*1024*1000 and 1024*1024*1024 both fit in an
        // int.
        if (size >= 1024 * 1024 * 1000) {
            sizeString += df.format((double) size / (1024 * 1024 * 1024)) + "GB";
        } else if (size >= 1000 * 1024) {
            sizeString += df.format((double) size / (1024 * 1024)) + "MB";
        } else {
            sizeString += df.format((double) size / 1024) + "KB";
        }
        stopButton.setText(sizeString);
        stopButton.setTextColor(resources.getColor(R.color.white));
        stopButton.setBackgroundResource(R.drawable.junk_std_bottom_btn_selector);
    }

    /**
     * Scan-finished hook; it only refreshes the clean button text.
     */
    @Override
    public void callback() {
        updateJunkButton();
    }

    /**
     * Advances the title and progress colours as the junk size grows: up to 10 MiB (10485760
     * bytes) blue to green, up to 75 MiB (78643200 bytes) green to orange, above that orange to
     * red. Each stage starts at most once and never goes back; for example, at 50 MiB with
     * currentDrawable on blue-green it starts green-orange, and later calls in that range do
     * nothing.
     */
    public static void updateTransition(SilverActivity activity) {
        if (activity.cleanManager == null || activity.isFinishing()) {
            return;
        }
        long size = activity.cleanManager.getJunkSize();
        // The size is split into display parts and passed to the scanning fragment's size text.
        String[] splitSize = PushUtils.formatSizeWithUnit(size);

        ScanningFragment scanningFragment = activity.getScanningFragment();
        if (scanningFragment != null) {
            scanningFragment.setSizeText(splitSize);

            ScanningFragment fragment = activity.getScanningFragment();
            if (fragment == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (size <= 1024 * 1024 * 10) {
                    // The first stage runs only while no stage has started yet.
                    if (activity.currentDrawable != null) {
                        return;
                    }
                    activity.currentDrawable = activity.blueToGreenDrawable;
                    fragment.startProgressTransition(activity.blueToGreenDrawable2, activity.transitionDuration);
                    activity.titleLayout.setBackground(activity.blueToGreenDrawable);
                    activity.blueToGreenDrawable.startTransition(activity.transitionDuration);
                } else if (size <= 1024 * 1024 * 75) {
                    // Green-orange can follow only no stage or the blue-green stage.
                    if (activity.currentDrawable == null || activity.currentDrawable == activity.blueToGreenDrawable) {
                        activity.currentDrawable = activity.greenToOrangeDrawable;
                        fragment.startProgressTransition(activity.currentDrawable, activity.transitionDuration);
                        activity.titleLayout.setBackground(activity.greenToOrangeDrawable2);
                        activity.greenToOrangeDrawable2.startTransition(activity.transitionDuration);
                    }

                } else {
                    // Orange-red can follow any earlier stage, but it never repeats itself.
                    if (activity.currentDrawable == null || activity.currentDrawable == activity.greenToOrangeDrawable
                            || activity.currentDrawable == activity.blueToGreenDrawable) {
                        activity.currentDrawable = activity.orangeToRedDrawable;
                        fragment.startProgressTransition(activity.currentDrawable, activity.transitionDuration);
                        activity.titleLayout.setBackground(activity.orangeToRedDrawable2);
                        activity.orangeToRedDrawable2.startTransition(activity.transitionDuration);
                    }
                }
            }
        }
    }

    /**
     * A colour of 0 is ignored; any other colour replaces the transition with a plain background.
     */
    @Override
    public void onProgress(final int color) {
        if (titleLayout != null && color != 0) {
            titleLayout.clearAnimation();
            if (currentDrawable != null) {
                // mutate() keeps the filter change from reaching other drawables that share this
                // drawable's state.
                currentDrawable.mutate().clearColorFilter();
            }
            titleLayout.setBackgroundColor(color);
        }
    }

    @Override
    public void showMessage(final String text) {
        if (isFinishing()) {
            return;
        }
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new SilverTextTask(this, text));
    }

    @Override
    public void onStatusChanged(final int status) {
        // Status changes are dropped once the activity is finishing or its state is saved.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }

        // ScanStatusTask interprets the status value, including the 5 reported when the scanner is
        // busy.
        runOnUiThread(new ScanStatusTask(this, status));

    }

    /**
     * The intent is built on the application context with FLAG_ACTIVITY_NEW_TASK, and this
     * activity is finished first.
     */
    public void backToMain(boolean homeBack) {

        finish();
        Intent intent = new Intent(PushUtils.appContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * super.onBackPressed already finishes the activity; backToMain then also opens MainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backToMain(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntentReceived = true;
    }

    public SilverActivity getInstance() {
        return this;
    }

    /**
     * The title text always leads back to the main screen; the bottom button acts by its tag.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.junk_title_txt) {
            backToMain(true);

        } else if (id == R.id.btn_stop) {
            // A button without a tag is ignored.
            if (v.getTag() == null) {
                return;
            }

            String btnTag = v.getTag().toString();
            // Stopping clears the scanner's cleaning flag when a scanner exists.
            if ("stop".equals(btnTag)) {
                if (cleanManager != null) {
                    if (cleanManager.cleaning) {
                        cleanManager.cleaning = false;
                    }
                }
                cleanPending = false; // if canceled, reset.
            } else if ("scanFinish".equals(btnTag)) {
                List<JunkGroup> groups = cleanManager.groups;
                List<JunkChild> selectedItems = new ArrayList<JunkChild>();
                String ramKey = getString(R.string.header_ram);
                JunkChild child = null;
                Iterator childrenIter = null;

                // get selected items
                for (JunkGroup grp : groups) {
                    // the ram group is added as a single item carrying the current ram size.
                    if (ramKey.equals(grp.groupName)) {
                        child = new CleanItem();
                        child.name = grp.groupName;
                        child.size = cleanManager.getSize();
                        // A RAM group with size 0 is not added here and falls through to the loop
                        // over its children.
                        if (child.size > 0) {
                            selectedItems.add(child);
                            continue;
                        }
                    }

                    childrenIter = grp.children.iterator();
                    while (childrenIter.hasNext()) {
                        // each top menu includes a sub list named children;
                        child = (JunkChild) childrenIter.next();
                        if (child instanceof JunkFolder) {
                            // check folder selection status.
                            JunkFolder folder = (JunkFolder) child;
                            // The "com.android.system.cache" folder counts only by its own select
                            // flag.
                            if ("com.android.system.cache".equals(folder.folderName)) {
                                if (child.select != 1) {
                                    continue;
                                }
                            } else if (child.select != 1) {
                                // selected if any of its files is checked
                                Iterator cIter = folder.children.iterator();
                                boolean isSel = false;
                                while (cIter.hasNext()) {
                                    if (((JunkFile) cIter.next()).select == 1) {
                                        isSel = true;
                                        break;
                                    }
                                }
                                if (!isSel) {
                                    continue;
                                }
                            }
                        } else {
                            if (child.select != 1) {
                                continue;
                            }
                        }
                        selectedItems.add(child);
                    }
                }

                // Nothing is checked, so no cleaning screen opens and the tag stays unchanged.
                if (selectedItems.size() == 0) {
                    // no data select, no need to show cleaning window
                    return;
                }

                // The size comes from the scanner's own selection total, not from a sum over
                // selectedItems.
                selectedSize = cleanManager.getSelectedSize();
                Log.d("SilverActivity", "selectSize:" + selectedSize);

                CleaningFragment fragment = new CleaningFragment();
                fragment.setData(selectedItems, selectedSize);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Added with no tag on top of whatever is already in fl_content.
                transaction.add(R.id.fl_content, fragment, null);
                transaction.commitAllowingStateLoss();

                cleanPending = false;
                stopButton.setTag("cleaning");
            }
        }
    }

    /**
     * Drops the drawable references, stops the scan and closes its database. If a clean is still
     * pending, it hands scanResults to JunkCleanManager.
     */
    @Override
    public void onDestroy() {
        blueToGreenDrawable = null;
        greenToOrangeDrawable = null;
        orangeToRedDrawable = null;
        blueToGreenDrawable2 = null;
        greenToOrangeDrawable2 = null;
        orangeToRedDrawable2 = null;
        currentDrawable = null;
        // Any exception while closing or handing over is caught and ignored, so super.onDestroy
        // still runs.
        try {
            if (cleanManager != null) {
                cleanManager.cleaning = false;
                ScanStatus scanStatus = cleanManager;
                if (scanStatus.database.isOpen()) {
                    scanStatus.databaseHelper.closeDatabase(scanStatus.database);
                }
                // A pending clean hands scanResults to JunkCleanManager and records the time.
                // ListResetTask runs 6000 ms later.
                if (cleanPending) {
                    JunkCleanManager manager = JunkCleanManager.getInstance(PushUtils.appContext);
                    manager.pendingTasks = scanResults;
                    new Handler().postDelayed(new ListResetTask(manager), 6000);
                    JunkCleanManager.getInstance(PushUtils.appContext).timestamp = System.currentTimeMillis();
                }
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * The needRescan flag is consumed once. The page then goes back to its starting look and scan.
     */
    @Override
    public void onResume() {
            super.onResume();
        if (JunkCleanManager.getInstance(PushUtils.appContext).needRescan) {
            JunkCleanManager.getInstance(PushUtils.appContext).needRescan = false;
            // Clearing currentDrawable lets updateTransition start again from the blue-green
            // stage.
            currentDrawable = null;
            titleLayout.setBackgroundColor(resources.getColor(R.color.app_color));
            showScanningFragment();

            if (stopButton != null) {
                stopButton.setText(getString(R.string.bt_stop));
                stopButton.setTextColor(resources.getColor(R.color.qr_scan_menu_back));
                stopButton.setBackgroundResource(R.drawable.junk_bottom_btn_selector);
                // Restores the "stop" tag so onClick treats the button as a stop button again.
                stopButton.setTag("stop");
            }
            checkCacheAndScan();
        }
    }


    public boolean isNewIntentReceived() {
        return newIntentReceived;
    }

    public void setNewIntentReceived(boolean received) {
        newIntentReceived = received;
    }

    /**
     * Stores scanResults and selectedSize in CleanTaskArgs on JunkCleanManager. This happens
     * before the service is started and before the finished screen is shown.
     */
    @Override
    public void onCleaningFinished() {
        JunkCleanManager.getInstance(PushUtils.appContext).pendingResult = new SilverActivity.CleanTaskArgs(scanResults, selectedSize);

        BackgroundDoSomethingService.start(PushUtils.appContext, "", "");
        showCleanResult();
    }

    /**
     * Static accessors that read or change this activity's fields and call its methods on behalf
     * of code holding an activity reference.
     */
    public static View getAnimationView(SilverActivity activity) {
        return activity.animationView;
    }

    public static ScanStatus getCleanManager(SilverActivity activity) {
        return activity.cleanManager;
    }

    public static void setSelectedSize(SilverActivity activity, long size) {
        activity.selectedSize = size;
    }

    public static List<JunkGroup> getScanResults(SilverActivity activity) {
        return activity.scanResults;
    }

    public static void setScanResults(SilverActivity activity, List<JunkGroup> results) {
        activity.scanResults = results;
    }

    public static void refreshJunkButton(SilverActivity activity) {
        activity.updateJunkButton();
    }

    public static void setCleanPending(SilverActivity activity, boolean pending) {
        activity.cleanPending = pending;
    }

    public static Button getStopButton(SilverActivity activity) {
        return activity.stopButton;
    }

    public static void showCleanResultFor(SilverActivity activity) {
        activity.showCleanResult();
    }

    public static ScanningFragment getScanningFragment(SilverActivity activity) {
        return activity.getScanningFragment();
    }

    public static RelativeLayout getTitleLayout(SilverActivity activity) {
        return activity.titleLayout;
    }

    // scan results and selected size handed over after cleaning
    public static class CleanTaskArgs{
        public List<JunkGroup> scanResults;
        public long selectedSize;
        public CleanTaskArgs(List<JunkGroup> list, long size){
            this.scanResults = list;
            this.selectedSize = size;
        }
    }
}

/*
 * Shows memory and storage usage on two arc gauges and opens the four tool screens. refreshUsage
 * runs from initData and again whenever an EmptyMarker message arrives. It computes RAM used as a
 * percentage of the /proc/meminfo total, and storage used across the data partition plus a mounted
 * removable card. It writes the byte totals into capacity, resets both gauges to 0 and hands each
 * percentage to a progress task on its own timer. onViewClicked routes the card clicks and checks
 * usage access before the uninstall screen on API 21 and above.
 */
package com.weltenex.sd.jy.mvp.view.fragment;

import app.ui.base.BaseFragment;
import app.base.EmptyMarker;
import app.util2.StorageStats;
import app.clean.finish.ProcessProgressTask;
import app.clean.finish.StoreProgressTask;
import app.clean.util2.Logger;
import app.logging.core.LoggerHolder;
import app.push.helper.PushUtils;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;
import com.weltenex.sd.jy.mvp.view.activity.PhoneInfoActivity;
import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;
import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;
import com.weltenex.sd.jy.widget.customview.ArcProgress;
import com.xj.bj.clean.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Timer;

/**
 * 清理界面
 */
public class CleanFragment extends BaseFragment {
    /**
     * 进度计时器
     */
    public Timer processTimer, storageTimer;
    @BindView(R.id.arc_store)
    public ArcProgress arcStore;
    @BindView(R.id.capacity)
    public TextView capacity;
    @BindView(R.id.arc_process)
    public ArcProgress arcProcess;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_clean;
    }


    @Override
    public void initData() {
        refreshUsage();
    }


    /**
     * 刷新进度百分比
     */
    public final void refreshUsage() {
        processTimer = null;
        storageTimer = null;
        // New timers are made on each refresh; both tasks below start after 50 ms and then repeat
        // every 20 ms.
        processTimer = new Timer();
        storageTimer = new Timer();

        ActivityManager actManager = (ActivityManager) context.getSystemService(
            Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();

        actManager.getMemoryInfo(memInfo);
        long availMemory = memInfo.availMem;
        // The total comes from /proc/meminfo and the free amount from ActivityManager, both in
        // bytes.
        long totalMemory = getTotalMemory(context);

        // For example, 4,000,000,000 total and 1,000,000,000 available gives 75.0. If
        // getTotalMemory returns 0, the double division gives -Infinity, or NaN when availMem is
        // also 0, instead of throwing.
        double usedPercent = (double) (totalMemory - availMemory) / totalMemory * 100.0D;

        // The gauge restarts from 0 so the task can move it up to usedPercent.
        arcProcess.setProgress(0);
        processTimer.schedule(new ProcessProgressTask(this, usedPercent), 50L, 20L);

        StorageStats extSdCard = null;
        // External storage is added only when it is removable and mounted; otherwise extSdCard
        // stays null and only the data partition counts.
        boolean sdCardExist = Environment.isExternalStorageRemovable();
        String state = Environment.getExternalStorageState();
        long totalBlocks;

        // 获取 SD 卡的挂载状态
        if (sdCardExist && state.equals(Environment.MEDIA_MOUNTED)) {

            File sdCardDir = Environment.getExternalStorageDirectory();
            try {
                StatFs sf = new StatFs(sdCardDir.getPath());
                totalBlocks = sf.getBlockCount();
                long blockSize = sf.getBlockSize();
                long availableBlocks = sf.getAvailableBlocks();
                long freeBlocks = sf.getFreeBlocks();
                extSdCard = new StorageStats();

                // blockSize is a long, so the products are computed in long: 1,000,000 blocks of
                // 4096 bytes give 4,096,000,000 bytes without int overflow.
                extSdCard.totalBytes = totalBlocks * blockSize;
                extSdCard.availableBytes = availableBlocks * blockSize;

            } catch (IllegalArgumentException e) {
                // 路径无效时不计入外部存储
            }
        }

        File data = Environment.getDataDirectory();

        StatFs dataSf = new StatFs(data.getPath());
        long blockSize = dataSf.getBlockSize();
        totalBlocks = dataSf.getBlockCount();
        long availableBlocks = dataSf.getAvailableBlocks();

        final StorageStats internal = new StorageStats();

        internal.totalBytes = totalBlocks * blockSize;
        internal.availableBytes = availableBlocks * blockSize;

        // When a card was measured, its bytes are added, so internal then holds the combined
        // figure for both.
        if (extSdCard != null) {
            internal.availableBytes = internal.availableBytes + extSdCard.availableBytes;
            internal.totalBytes = internal.totalBytes + extSdCard.totalBytes;
        }

        long total = internal.totalBytes;

        long left = internal.availableBytes;

        long used = total - left;

        // For example, 24 GB used of 32 GB gives 75.0.
        double percent = (double) used / total * 100.0D;
        // Both sizes are formatted by PushUtils and joined as used/total.
        String capacityStr = PushUtils.formatFileSize(used) + "/" + PushUtils.formatFileSize(total);

        capacity.setText(capacityStr);
        arcStore.setProgress(0);
        storageTimer.schedule(new StoreProgressTask(this, percent), 50L, 20L);
    }

    // 读取 /proc/meminfo 第一行得到总内存（字节）
    private long getTotalMemory(Context pContext) {
        // Stays 0 if reading or parsing fails, so the method returns 0 on any error.
        long totalKb = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            // The first line has the form "MemTotal: <n> kB"; splitting on whitespace puts the
            // kilobyte count at index 1.
            String[] fields = reader.readLine().split("\\s+");
            for (String num : fields) {
                if (Logger.enabled) {
                    LoggerHolder.logger.debug(num.concat("\t"));
                }
            }

            totalKb = Integer.valueOf(fields[1]).intValue();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Converts kilobytes to bytes: 3,809,280 kB becomes 3,900,702,720 bytes, and the long
        // multiply avoids int overflow.
        return totalKb * 1024;
    }

    public static Timer getProcessTimer(CleanFragment fragment) {
        return fragment.processTimer;
    }

    public static Timer getStorageTimer(CleanFragment fragment) {
        return fragment.storageTimer;
    }

    @Override
    public void onMessageEvent(Object msg) {
        // Any other message type is ignored.
        if (msg instanceof EmptyMarker) {
            //刷新进度
            refreshUsage();
        }
    }

    @OnClick({R.id.card1, R.id.card2, R.id.card3, R.id.card4})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.card1:
                //一键清理  自己传递home
                intent = new Intent(activity, CleanActivity.class);
                //首页调起
                intent.putExtra(getString(R.string.one_key_clean), "home");
                // Marks the launch as coming from the home screen through the one_key_clean extra.
                startActivityForResult(intent, 13);
                break;
            case R.id.card2:
                intent = new Intent(PushUtils.appContext, SilverActivity.class);
                startActivity(intent);
                break;
            case R.id.card3:
                //手机信息
                intent = new Intent(PushUtils.appContext, PhoneInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.card4:
                //应用卸载

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // Usage-access is checked only from API 21; below that uninstall opens
                    // directly.
                    AppOpsManager appOps = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
                    int mode = 0;
                    // Both branches check the same op.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getContext().getPackageName());
                    } else {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                                android.os.Process.myUid(), getContext().getPackageName());
                        }
                    }

                    // Only MODE_ALLOWED counts as granted; any other mode first sends the user to
                    // the usage-access settings screen.
                    boolean permission = (mode == AppOpsManager.MODE_ALLOWED);

                    if (!permission) {
                        intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        startActivityForResult(intent, 1101);
                    } else {
                        Intent intent2 = new Intent(PushUtils.appContext, UninstallActivity.class);
                        startActivity(intent2);
                    }
                } else {
                    intent = new Intent(PushUtils.appContext, UninstallActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


}

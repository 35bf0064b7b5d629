/*
 * Fills a read-only device information screen in one pass of initData. It shows brand, model and
 * SDK level from Build, an IMEI picked from telephony lookups, total RAM from /proc/meminfo, and
 * used and total storage from StatFs, along with display size and density. The reflective IMEI
 * lookups are stored in the shared static PhoneInfoReader.instance and run only while that
 * instance is null. Each value is written straight into its bound TextView, and tapping the title
 * finishes the activity.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import app.push.helper.PushUtils;

import app.ui.base.BaseActivity;
import app.clean.util2.PhoneInfoReader;
import app.util2.StorageStats;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xj.bj.clean.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class PhoneInfoActivity extends BaseActivity {

    @BindView(R.id.junk_title_txt)
    public TextView junkTitleTxt;
    @BindView(R.id.tv_phone_brand)
    public TextView tvPhoneBrand;
    @BindView(R.id.tv_phone_model)
    public TextView tvPhoneModel;
    @BindView(R.id.tv_phone_android_version)
    public TextView tvPhoneAndroidVersion;
    @BindView(R.id.tv_phone_imei)
    public TextView tvPhoneImei;
    @BindView(R.id.tv_phone_memory)
    public TextView tvPhoneMemory;
    @BindView(R.id.tv_phone_capacity)
    public TextView tvPhoneCapacity;
    @BindView(R.id.tv_phone_resolution)
    public TextView tvPhoneResolution;
    @BindView(R.id.tv_phone_dpi)
    public TextView tvPhoneDpi;


    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_info;
    }

    @Override
    public void initData() {
        junkTitleTxt.setText("设备信息");

        tvPhoneBrand.setText(android.os.Build.BRAND);
        tvPhoneModel.setText(Build.MODEL);
        // Build.VERSION.SDK is the API level already as a string, so it can be set as text
        // directly.
        tvPhoneAndroidVersion.setText(Build.VERSION.SDK);

        Context context = activity;
        // Later visits reuse whatever name and label were stored the first time, including nulls.
        if (PhoneInfoReader.instance == null) {
            PhoneInfoReader.instance = new PhoneInfoReader();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            PhoneInfoReader.instance.name = telephonyManager.getDeviceId();
            PhoneInfoReader created = PhoneInfoReader.instance;
            created.label = null;
            // try the dual-SIM method first, then the plain one
            try {
                // Slots 0 and 1 go into name and label. If either Gemini call throws
                // ReflectException, both are retried through getDeviceId, and a second failure
                // leaves whatever was already stored.
                created.name = PhoneInfoReader.callTelephonyMethod(context, "getDeviceIdGemini", 0);
                PhoneInfoReader.instance.label = PhoneInfoReader.callTelephonyMethod(context, "getDeviceIdGemini", 1);
            } catch (PhoneInfoReader.ReflectException e) {
                try {
                    PhoneInfoReader.instance.name = PhoneInfoReader.callTelephonyMethod(context, "getDeviceId", 0);
                    PhoneInfoReader.instance.label = PhoneInfoReader.callTelephonyMethod(context, "getDeviceId", 1);
                } catch (PhoneInfoReader.ReflectException ignored) {
                }
            }
        }
        PhoneInfoReader reader = PhoneInfoReader.instance;
        String imei1 = reader.name;
        String imei2 = reader.label;
        String imei = "";
        // A value counts only when it has exactly 15 characters, the IMEI length. Slot 0 wins,
        // then slot 1, then a direct getDeviceId when a context exists; otherwise the empty string
        // is shown. Example: name null and a 15-character label gives the label.
        if (imei1 == null || imei1.length() != 15) {
            if (imei2 != null && imei2.length() == 15) {
                imei = imei2;
            } else if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager.getDeviceId() != null && telephonyManager.getDeviceId().length() == 15) {
                    imei = telephonyManager.getDeviceId();
                }
            }
        } else {
            imei = imei1;
        }
        tvPhoneImei.setText(imei);

        // the first line of /proc/meminfo holds the total memory in kB
        long totalMemory;
        try {
            File file = new File("/proc/meminfo");
            FileInputStream stream = new FileInputStream(file);
            String firstLine = new BufferedReader(new InputStreamReader(stream)).readLine();
            stream.close();
            StringBuffer digits = new StringBuffer();
            // Every digit in the line is kept, so "MemTotal: 3884352 kB" yields 3884352, and times
            // 1024 gives 3977576448 bytes.
            for (char c : firstLine.toCharArray()) {
                if (c >= '0' && c <= '9') {
                    digits.append(c);
                }
            }
            totalMemory = Long.parseLong(digits.toString()) * 1024L;
        } catch (Exception e) {
            e.printStackTrace();
            totalMemory = 0L;
        }
        tvPhoneMemory.setText(PushUtils.formatFileSize(totalMemory));

        StorageStats externalStats;
        // External storage is counted only when it is removable and mounted. StatFs rejecting the
        // path also drops it.
        if (Environment.isExternalStorageRemovable() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalDir = Environment.getExternalStorageDirectory();
            try {
                StatFs externalFs = new StatFs(externalDir.getPath());
                // Counts and sizes are held as long before multiplying so large volumes do not
                // overflow int: 15,000,000 blocks of 4096 bytes is 61,440,000,000 bytes.
                long blockCount = externalFs.getBlockCount();
                long blockSize = externalFs.getBlockSize();
                long availableBlocks = externalFs.getAvailableBlocks();
                externalFs.getFreeBlocks();
                externalStats = new StorageStats();
                externalStats.totalSize = blockCount * blockSize;
                externalStats.availableSize = availableBlocks * blockSize;
            } catch (IllegalArgumentException e) {
                externalStats = null;
            }
        } else {
            externalStats = null;
        }
        File dataDir = Environment.getDataDirectory();
        StatFs dataFs = new StatFs(dataDir.getPath());
        long dataBlockSize = dataFs.getBlockSize();
        long dataBlockCount = dataFs.getBlockCount();
        long dataAvailableBlocks = dataFs.getAvailableBlocks();
        StorageStats dataStats = new StorageStats();
        dataStats.totalSize = dataBlockCount * dataBlockSize;
        dataStats.availableSize = dataAvailableBlocks * dataBlockSize;
        long totalSize;
        long availableSize;
        // With external storage the two volumes are summed; otherwise only the data partition is
        // reported.
        if (externalStats != null) {
            totalSize = externalStats.totalSize + dataStats.totalSize;
            availableSize = externalStats.availableSize + dataStats.availableSize;
        } else {
            totalSize = dataStats.totalSize;
            availableSize = dataStats.availableSize;
        }
        // Used space is total minus available, e.g. 64 GB total and 20 GB available gives 44 GB
        // used before formatting.
        long usedSize = totalSize - availableSize;

        tvPhoneCapacity.setText(PushUtils.formatFileSize(usedSize) + "/" + PushUtils.formatFileSize(totalSize));

        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Shown as width*height in pixels, e.g. 1080*2340.
        tvPhoneResolution.setText(metrics.widthPixels + "*" + metrics.heightPixels);
        tvPhoneDpi.setText(activity.getResources().getDisplayMetrics().densityDpi + "dpi");

    }

    @OnClick(R.id.junk_title_txt)
    public void onViewClicked() {
        finish();
    }

}

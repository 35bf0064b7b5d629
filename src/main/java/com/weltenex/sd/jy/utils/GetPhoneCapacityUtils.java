/*
 * Measures device storage once, in the constructor, and leaves the results in the two public
 * fields. The data partition is always read with StatFs. When external storage is removable and
 * mounted it is read too and its figures are added in; otherwise only the data partition counts.
 * Callers construct the object and then read totalBytes and availableBytes.
 */
package com.weltenex.sd.jy.utils;

import app.util2.StorageStats;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class GetPhoneCapacityUtils {

    public long totalBytes;
    public long availableBytes;

    public GetPhoneCapacityUtils(Context context) {

        StorageStats sdcardStats = null;
        // External storage counts only when it is both removable and mounted; in any other state
        // sdcardStats stays null and the else branch below is used.
        if (Environment.isExternalStorageRemovable()) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File path = Environment.getExternalStorageDirectory();
                try {
                    StatFs stat = new StatFs(path.getPath());
                    long blockSize = stat.getBlockSize();
                    long totalBlocks = stat.getBlockCount();
                    long availableBlocks = stat.getAvailableBlocks();
                    long freeBlocks = stat.getFreeBlocks();
                    sdcardStats = new StorageStats();
                    // Block count times block size gives bytes, multiplied as long; for example
                    // 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes.
                    sdcardStats.totalBytes = totalBlocks * blockSize;
                    sdcardStats.availableBytes = availableBlocks * blockSize;

                } catch (IllegalArgumentException e) {
                    // StatFs throws IllegalArgumentException for a path it cannot stat; the card
                    // is then ignored instead of failing the constructor.
                    sdcardStats = null;
                }
            }
        }

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());

        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();

        long mTotalBytesBasic = totalBlocks * blockSize;
        long mAvailableBytesBasic = availableBlocks * blockSize;

        if (sdcardStats != null) {
            // Internal storage plus removable storage
            availableBytes = (sdcardStats.availableBytes + mAvailableBytesBasic);
            totalBytes = (mTotalBytesBasic + sdcardStats.totalBytes);
        } else {
            //Basic Storage Only
            availableBytes = mAvailableBytesBasic;
            totalBytes = mTotalBytesBasic;
        }

    }

}

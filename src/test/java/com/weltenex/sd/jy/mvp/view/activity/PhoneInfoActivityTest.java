package com.weltenex.sd.jy.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.clean.util2.PhoneInfoReader;
import app.push.helper.PushUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoActivityTest {

    @Test
    public void showsTheDeviceAndClosesOnTitle() {
        // The reader is a cached singleton. Clearing it makes it read the device id set below.
        PhoneInfoReader.instance = null;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("861234567890123");
        // 1000 blocks in total, 300 free and 250 available. Used space is total minus available:
        // 750 of 1000.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);

        PhoneInfoActivity activity = Robolectric.buildActivity(PhoneInfoActivity.class).setup().get();
        assertEquals("设备信息", activity.junkTitleTxt.getText().toString());
        assertEquals(Build.BRAND, activity.tvPhoneBrand.getText().toString());
        assertEquals(Build.MODEL, activity.tvPhoneModel.getText().toString());
        // This is the string SDK field, not SDK_INT.
        assertEquals(Build.VERSION.SDK, activity.tvPhoneAndroidVersion.getText().toString());
        assertEquals("861234567890123", activity.tvPhoneImei.getText().toString());
        // Only checked for non-empty, since the value depends on the environment's memory.
        assertFalse(activity.tvPhoneMemory.getText().toString().isEmpty());
        long block = ShadowStatFs.BLOCK_SIZE;
        assertEquals(PushUtils.formatFileSize(750 * block) + "/" + PushUtils.formatFileSize(1000 * block),
                activity.tvPhoneCapacity.getText().toString());
        // These are Robolectric's default display size and density.
        assertEquals("320*470", activity.tvPhoneResolution.getText().toString());
        assertEquals("160dpi", activity.tvPhoneDpi.getText().toString());

        activity.junkTitleTxt.performClick();
        assertTrue(activity.isFinishing());
        // ButterKnife's click debounce is static: let it re-enable before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }
}

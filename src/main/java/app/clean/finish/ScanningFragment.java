/*
 * Displays a running scan: a wave level and header background that change per stage, the path
 * being scanned, the size found so far, and for each junk category a progress view swapped for an
 * image once it completes. onCreateView looks up and keeps every view; the other methods use those
 * fields, so they must not be called before it has run. startProgressTransition also needs the
 * host activity to be a SilverActivity, or its cast throws.
 */
package app.clean.finish;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.base.TaggedFragment;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;
import com.weltenex.sd.jy.widget.customview.WaveLoadingView;
import com.xj.bj.clean.R;

public class ScanningFragment extends TaggedFragment {
    public Resources resources;

    public FrameLayout headerLayout;
    public WaveLoadingView waveView;
    public TextView progressText;
    public String scanningText;
    public TextView sizeValueText;
    public TextView sizeText;

    /**
     * Progress views shown while each category is scanned; showStep hides them.
     */
    public View ramProgress;
    public View cacheProgress;
    public View residualProgress;
    public View apkProgress;

    /**
     * Images that replace the matching progress view once showStep marks a category done.
     */
    public View ramImage;
    public View cacheImage;
    public View residualImage;
    public View apkImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scanning, container, false);
        this.resources = getResources();
        this.scanningText = this.resources.getString(R.string.scanning);
        this.headerLayout = view.findViewById(R.id.fl_head);
        this.waveView = view.findViewById(R.id.waveLoadingView);
        this.waveView.setAmplitudeRatio(33);
        this.progressText = view.findViewById(R.id.tv_scan_progress);
        this.sizeValueText = view.findViewById(R.id.tv_size);
        this.sizeText = view.findViewById(R.id.tv_unit);
        this.ramProgress = view.findViewById(R.id.junk_sort_item_ram_progress);
        this.ramImage = view.findViewById(R.id.junk_sort_item_ram_image);
        this.cacheProgress = view.findViewById(R.id.junk_sort_item_cache_progress);
        this.cacheImage = view.findViewById(R.id.junk_sort_item_cache_image);
        this.residualProgress = view.findViewById(R.id.junk_sort_item_residual_progress);
        this.residualImage = view.findViewById(R.id.junk_sort_item_residual_image);
        this.apkProgress = view.findViewById(R.id.junk_sort_item_apk_progress);
        this.apkImage = view.findViewById(R.id.junk_sort_item_apk_image);
        return view;
    }

    @TargetApi(16)
    public void startProgressTransition(TransitionDrawable transition, int duration) {
        int value;

        // the activity's own instances tell the stage (a new getDrawable would never match)
        SilverActivity activity = (SilverActivity) getActivity();
        // Blue-to-green gives 10, green-to-orange 30, and anything else, null included, 70, the
        // same three levels ScanFinishFragment picks by size.
        if (transition == activity.blueToGreenDrawable || transition == activity.blueToGreenDrawable2) {
            value = 10;
        } else if (transition == activity.greenToOrangeDrawable || transition == activity.greenToOrangeDrawable2) {
            value = 10 * 3;
        } else {
            value = 10 * 7;
        }
        Log.d("CleaningFragment", "value:" + value);
        this.waveView.setProgressValue(value);
        this.waveView.setAmplitudeRatio(33);

        // A null transition still sets the wave level but leaves the header background as it was.
        if (this.headerLayout != null && transition != null) {
            this.headerLayout.setBackground(transition);
            // duration is the cross-fade time of the transition in milliseconds.
            transition.startTransition(duration);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null if the view was never created, hence the check.
        if (this.waveView != null) {
            this.waveView.cancelAnimation();
        }
    }

    public void setSizeText(String[] sizes) {
        // Expects [number, unit]; null or any other length leaves both labels unchanged. Appending
        // "" turns a null element into the text "null".
        if (sizes != null && sizes.length == 2) {
            String sizeValue = sizes[0];
            String unit = sizes[1];

            this.sizeValueText.setText(sizeValue + "");
            this.sizeText.setText(unit + "");
        }
    }

    /**
     * Step 3 marks apk, cache and residual as done. Step 4 marks ram as done. Other steps change
     * nothing.
     */
    public void showStep(int step) {

        switch (step) {
            case 3:
                this.apkProgress.setVisibility(View.GONE);
                this.apkImage.setVisibility(View.VISIBLE);
                this.cacheProgress.setVisibility(View.GONE);
                this.cacheImage.setVisibility(View.VISIBLE);
                this.residualProgress.setVisibility(View.GONE);
                this.residualImage.setVisibility(View.VISIBLE);

                return;
            case 4:
                this.ramProgress.setVisibility(View.GONE);
                this.ramImage.setVisibility(View.VISIBLE);
        }

    }

    public void setScanningPath(String path) {
        // A null or empty path keeps the previous text; otherwise the path is appended straight
        // after the scanning string with nothing between them.
        if (!TextUtils.isEmpty(path)) {
            this.progressText.setText(this.scanningText + path);
        }
    }

    /**
     * No tag is provided, and restoreTag ignores its argument.
     */
    @Override
    public String provideTag() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void restoreTag(String tag) {

    }
}

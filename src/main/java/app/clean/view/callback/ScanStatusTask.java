/*
 * Advances the scan display one step at a time. Steps other than 5 are passed to the scanning
 * fragment, if one exists. Step 5 stops the scan animation and copies the selected size and result
 * groups from the clean manager into the activity. It then either adds a ScanFinishFragment that
 * lists the groups or goes straight to the clean result. Every step ends with updateTransition.
 */
package app.clean.view.callback;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.clean.finish.ScanFinishFragment;
import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;
import com.xj.bj.clean.R;

public class ScanStatusTask implements Runnable{

    public final SilverActivity activity;
    /**
     * Scan step to show; 5 is the final step.
     */
    public final int step;

    public ScanStatusTask(SilverActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        // Step 5 ends the scan
        if (step == 5) {
            SilverActivity.getAnimationView(activity).clearAnimation();
            SilverActivity.getAnimationView(activity).setVisibility(View.GONE);
            // Both the selected size and the groups are copied before the check below, so the
            // activity holds them even when nothing is found.
            SilverActivity.setSelectedSize(activity, SilverActivity.getCleanManager(activity).selectedSize);
            SilverActivity.setScanResults(activity, SilverActivity.getCleanManager(activity).groups);
            // A null or empty group list skips the finish fragment and goes to the clean result.
            if (SilverActivity.getScanResults(activity) != null && SilverActivity.getScanResults(activity).size() != 0) {
                ScanFinishFragment scanFinishFragment = new ScanFinishFragment();
                long dataSize = SilverActivity.getCleanManager(activity).getJunkSize();
                Log.d("SilverActivity", "dataSize:" + dataSize);
                scanFinishFragment.setCacheGroups(SilverActivity.getScanResults(activity));
                scanFinishFragment.setTotalSize(dataSize);
                FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
                beginTransaction.add(R.id.fl_content, scanFinishFragment, null);
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state; the added fragment can then be lost on restore.
                beginTransaction.commitAllowingStateLoss();
                SilverActivity.refreshJunkButton(activity);
                SilverActivity.setCleanPending(activity, true);
                // The stop button is tagged "scanFinish" to mark the finished scan.
                SilverActivity.getStopButton(activity).setTag("scanFinish");
            } else {
                // Same result screen that CachedResultTask shows, but here the selected size stays
                // as copied above instead of being reset to -1.
                SilverActivity.showCleanResultFor(activity);
            }
        } else if (SilverActivity.getScanningFragment(activity) != null) {
            SilverActivity.getScanningFragment(activity).showStep(step);
        }
        // Runs for every step, including step 5 and steps that arrive while there is no scanning
        // fragment.
        SilverActivity.updateTransition(activity);
    }

}

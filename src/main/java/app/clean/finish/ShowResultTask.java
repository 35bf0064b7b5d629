/*
 * Shows the fragment's result, then reveals its proposal text. The null check skips that second
 * step when the fragment has no such view.
 */
package app.clean.finish;

import android.view.View;

public class ShowResultTask implements Runnable {
    public final ScanFinishFragment fragment;

    public ShowResultTask(ScanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showResult();
        if(ScanFinishFragment.getProposalText(fragment)!= null){
            ScanFinishFragment.getProposalText(fragment).setVisibility(View.VISIBLE);
        }
    }
}

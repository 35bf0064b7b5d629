/*
 * Drives one step of the cleaning removal loop. When a row's slide-out animation starts, the
 * fragment's removed count goes up. When it ends, the first junk item is subtracted from the
 * totals and dropped from the list, and the adapter refreshes. Message 17 is then queued after
 * removeDelay to animate the next row.
 */
package app.clean.finish;

import junk.model.JunkChild;

import android.view.animation.Animation;

public class CleaningAnimListener implements Animation.AnimationListener {
    public final CleaningFragment cleaningFragment;

    public CleaningAnimListener(CleaningFragment cleaningFragment) {
        this.cleaningFragment = cleaningFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        CleaningFragment.nextRemovalCount(cleaningFragment);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        JunkChild deletingItem = cleaningFragment.junkItems.get(0);
        CleaningFragment.removeItem(cleaningFragment, deletingItem);

        cleaningFragment.junkItems.remove(0);
        CleaningFragment.getListAdapter(cleaningFragment).notifyDataSetChanged();
        cleaningFragment.handler.sendEmptyMessageDelayed(17, cleaningFragment.removeDelay);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

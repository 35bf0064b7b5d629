/*
 * Shows the cleaning progress screen: a wave gauge, a size readout and a list of junk items
 * removed one by one. setData must run before the view is created, since onCreateView reads
 * junkItems and totalSize. Removal is a loop: ProgressHandler receives message 17,
 * animateNextRemoval slides out the first row, and CleaningAnimListener removes that item, updates
 * the readouts and sends 17 again after removeDelay. When no row is left, the host activity, which
 * must implement CleaningListener, is told that cleaning has finished.
 */
package app.clean.finish;

import app.push.helper.PushUtils;
import app.ui.base.TaggedFragment;
import junk.model.JunkChild;

import com.weltenex.sd.jy.widget.customview.WaveLoadingView;
import com.xj.bj.clean.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CleaningFragment extends TaggedFragment {
    public WaveLoadingView waveView;
    public TextView progressView;
    public long totalSize;
    public TextView sizeView;
    public TextView unitView;
    /**
     * Milliseconds between the end of one row's animation and the start of the next.
     */
    public long removeDelay = 100;
    public ListView listView;
    public String deletingText;
    public List<JunkChild> junkItems;
    public int removedCount = 0;
    public CleaningAdapter listAdapter;
    public CleaningListener listener;
    /**
     * Holds this fragment only through a weak reference, so queued messages do not keep it alive.
     */
    public Handler handler = new ProgressHandler(this);

    public CleaningFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cleanning, container, false);
        deletingText = getResources().getString(R.string.deleting);
        waveView = view.findViewById(R.id.waveLoadingView);
        FrameLayout frameLayout = view.findViewById(R.id.fl_head);
        sizeView = view.findViewById(R.id.tv_size);
        unitView = view.findViewById(R.id.tv_unit);
        progressView = view.findViewById(R.id.tv_scan_progress);
        // Both updates run here because the views exist only after inflation; updateProgress also
        // needs waveView to be assigned first.
        updateSize(totalSize);
        updateProgress(totalSize);
        listView = view.findViewById(R.id.lv);
        listAdapter = new CleaningAdapter(junkItems);
        listView.setAdapter(listAdapter);
        listView.setOnTouchListener(new TouchConsumeListener(this));
        // Starts the removal loop 200 ms after the view is built.
        handler.sendEmptyMessageDelayed(17, 200);
        return view;
    }

    public static void animateNextRemoval(CleaningFragment cleaningFragment) {
        cleaningFragment.waveView.startWave();
        // Child 0 is the first row on screen. Each finished animation removes item 0 of junkItems
        // and refreshes the adapter, so while the list is at its top this row shows the next item
        // to remove.
        View viewItem = cleaningFragment.listView.getChildAt(0);
        Animation animation = AnimationUtils.loadAnimation(PushUtils.appContext, R.anim.push_left_out);
        animation.setAnimationListener(new CleaningAnimListener(cleaningFragment));
        // No child means the list is empty, so the loop ends here and completion goes to the
        // listener instead of another message being queued.
        if (viewItem == null) {
            cleaningFragment.listener.onCleaningFinished();
        } else {
            viewItem.startAnimation(animation);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener and stopping the wave releases the activity and the wave animation
        // once the fragment leaves it.
        listener = null;
        if (waveView != null) {
            waveView.stopWave();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (waveView != null) {
            waveView.startWave();
        }
        try {
            // The host activity must implement CleaningListener; otherwise attaching fails with a
            // ClassCastException that carries the activity's name.
            listener = (CleaningListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public static void removeItem(CleaningFragment fragment, JunkChild deletingItem) {
        fragment.removeItem(deletingItem);
    }

    public static List getJunkItems(CleaningFragment cleaningFragment) {
        return cleaningFragment.junkItems;
    }

    public static long getRemoveDelay(CleaningFragment cleaningFragment) {
        return cleaningFragment.removeDelay;
    }

    public static int nextRemovalCount(CleaningFragment cleaningFragment) {
        return cleaningFragment.removedCount++;
    }

    public static CleaningAdapter getListAdapter(CleaningFragment cleaningFragment) {
        return cleaningFragment.listAdapter;
    }

    public final void updateProgress(long totalSize) {
        // Maps the bytes left to a wave value at 50 per 75 MiB (78,643,200 bytes), so 150 MiB left
        // gives 100 and 30 MiB gives 20. The multiplication is done in long and the cast to int
        // drops the fraction.
        int value = (int) (50 * totalSize / (75 * 1024 * 1024));
        Log.d("CleaningFragment", "value:" + value + "/size:" + totalSize);
        waveView.setProgressValue(value);
        waveView.setAmplitudeRatio(33);
    }

    public final void updateSize(long size) {
        String[] strings = PushUtils.formatSizeWithUnit(size);
        // Only a two-element result (number and unit) updates the views; any other length leaves
        // the previous readout in place.
        if (strings.length == 2) {
            sizeView.setText(strings[0]);
            unitView.setText(strings[1]);
        }
    }

    public final void removeItem(JunkChild junkChild) {
        if (junkChild == null)
            return;
        // Subtracts the item's size from the running total, then redraws the number, the wave
        // level and the status line that names the item.
        totalSize -= junkChild.size;
        updateSize(totalSize);
        updateProgress(totalSize);
        progressView.setText(deletingText + junkChild.name);
    }

    /**
     * The list is kept as given, not copied; the adapter shows it and the removal loop deletes
     * from it, so the caller's list shrinks during cleaning.
     */
    public void setData(List<JunkChild> data, long totalSize) {
        this.junkItems = data;
        this.totalSize = totalSize;
    }

    @Override
    public void restoreTag(String tag) {

    }

    @Override
    public String provideTag() {
        return null;
    }

    public interface CleaningListener {
        void onCleaningFinished();
    }

    public class CleaningAdapter extends BaseAdapter {
        public List<JunkChild> items;

        public CleaningAdapter(List<JunkChild> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null item list shows as empty instead of failing.
            if (items == null)
                return 0;
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            if (items == null)
                return null;
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            JunkViewHolder holder;
            // New rows are inflated only when no recycled view is offered; the holder is stored as
            // the tag so recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(PushUtils.appContext).inflate(R.layout.junk_item_child, null);
                holder = new JunkViewHolder();
                holder.nameView = convertView.findViewById(R.id.junk_name);
                TextView junkLabel = convertView.findViewById(R.id.junk_label);
                holder.sizeView = convertView.findViewById(R.id.file_size);
                holder.checkIcon = convertView.findViewById(R.id.junk_child_check);
                ImageView junk_icon = convertView.findViewById(R.id.junk_icon);
                ImageView junk_icon_small = convertView.findViewById(R.id.junk_icon_small);
                convertView.setTag(holder);
            } else {
                holder = (JunkViewHolder) convertView.getTag();
            }
            JunkChild childItem = items.get(position);
            // Every row shows the finished icon whatever its state.
            holder.checkIcon.setImageResource(R.drawable.junk_scan_status_finish);
            holder.nameView.setText(childItem.name);
            holder.sizeView.setText(PushUtils.formatByteSize(childItem.size));
            return convertView;
        }

        class JunkViewHolder {
            public TextView nameView;
            public TextView sizeView;
            public ImageView checkIcon;
        }
    }

    static class ProgressHandler extends Handler {
        public WeakReference<CleaningFragment> ownerRef;

        public ProgressHandler(CleaningFragment owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment has been garbage-collected, the message is dropped and the loop
            // stops.
            final CleaningFragment cleaningFragment = ownerRef.get();
            if (cleaningFragment == null)
                return;
            super.handleMessage(msg);
            // While the fragment is not added, is being removed or has no activity, the loop keeps
            // polling every 200 ms instead of animating.
            if (!cleaningFragment.isAdded() || cleaningFragment.isRemoving() || cleaningFragment.getActivity() == null) {
                //  如果界面未显示，继续循环
                cleaningFragment.handler.sendEmptyMessageDelayed(17, 200);
                return;
            }
            // Only message 17 triggers a removal step; other codes do nothing after the checks
            // above.
            if (msg.what == 17) {
                animateNextRemoval(cleaningFragment);
            }
        }
    }

}

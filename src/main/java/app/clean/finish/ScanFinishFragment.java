/*
 * Shows the result of a junk scan: a header with the total junk size, a wave whose level depends
 * on that size, and an expandable list of junk groups with floating group headers. The caller sets
 * totalSize and cacheGroups, which onCreateView reads to build the header and list; the first
 * onResume after each view creation then posts a ShowResultTask. Messages on uiHandler are held
 * back and re-sent while the fragment is not attached and visible, after which 17 runs showResult
 * and 257 invokes the host's callback. The host activity must implement ScanFinishCallback or
 * onAttach throws.
 */
package app.clean.finish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.push.helper.PushUtils;
import app.ui.base.TaggedFragment;
import app.clean.listener.ExpandableAdapterWrapper;
import app.clean.listener.JunkListAdapter;
import junk.model.JunkGroup;

import com.weltenex.sd.jy.widget.customlistview.FloatingGroupExpandableListView;
import com.weltenex.sd.jy.widget.customview.WaveLoadingView;
import com.xj.bj.clean.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class ScanFinishFragment extends TaggedFragment {
    public String TAG = "ScanFinishFragment";
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    public ScanFinishCallback callback;
    public List<JunkGroup> cacheGroups;

    public JunkListAdapter adapter;
    public int headerColor;
    public View headerView;
    public FloatingGroupExpandableListView listView;
    @SuppressLint({"NewApi"})
    public ExpandableListView.OnGroupClickListener groupClickListener;
    /**
     * True from onCreateView until the next onResume consumes it.
     */
    public boolean isReady;
    public Resources resources;
    /**
     * Counts consecutive delayed re-sends made by ScanFinishHandler while the fragment cannot be
     * shown.
     */
    public int retryCount = 0;
    public FloatingGroupExpandableListView.OnScrollFloatingGroupListener scrollListener;
    public Handler uiHandler;
    public TextView proposalText;
    public long totalSize;
    public WaveLoadingView waveView;

    public interface ScanFinishCallback {
        void callback();

        void onProgress(int color);
    }

    private static class ScanFinishHandler extends Handler {
        /**
         * Weak so that delayed messages queued on this handler do not keep a destroyed fragment in
         * memory; once it is collected, incoming messages are ignored.
         */
        public WeakReference<ScanFinishFragment> outer;

        public ScanFinishHandler(ScanFinishFragment scanFinishFragment) {
            this.outer = new WeakReference<>(scanFinishFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ScanFinishFragment fragment = this.outer.get();
            if (fragment != null) {
                super.handleMessage(msg);
                // Retry later while the fragment is not ready to show anything
                if (!fragment.isAdded() || fragment.isRemoving() || !fragment.isVisible() || fragment.getActivity() == null) {
                    // Retries at most 10 times, 100 ms apart, about one second in all; then the
                    // message is dropped. retryCount starts again once a message is handled.
                    if (ScanFinishFragment.getRetryCount(fragment) < 10) {
                        ScanFinishFragment.incrementRetryCount(fragment);
                        fragment.uiHandler.sendEmptyMessageDelayed(msg.what, 100);
                        return;
                    }
                    return;
                }
                fragment.retryCount = 0;
                // Only 17 and 257 do anything; a message with any other what is consumed silently.
                switch (msg.what) {
                    case 17:
                        fragment.showResult();
                        return;
                    case 257:
                        if (ScanFinishFragment.getCallback(fragment) != null) {
                            ScanFinishFragment.getCallback(fragment).callback();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public ScanFinishFragment() {
        scrollListener = new GroupHeaderScrollListener(this);
        uiHandler = new ScanFinishHandler(this);
        groupClickListener = new GroupClickListener(this);
    }

    public static TextView getProposalText(ScanFinishFragment fragment) {
        return fragment.proposalText;
    }

    public static ScanFinishCallback getCallback(ScanFinishFragment fragment) {
        return fragment.callback;
    }

    /**
     * Returns the value before the increment, like retryCount++; the handler ignores the return
     * value.
     */
    public static int incrementRetryCount(ScanFinishFragment fragment) {
        int i = fragment.retryCount;
        fragment.retryCount = i + 1;
        return i;
    }

    public static int getRetryCount(ScanFinishFragment fragment) {
        return fragment.retryCount;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // A host that does not implement ScanFinishCallback is rejected here with a
            // ClassCastException naming the activity.
            this.callback = (ScanFinishCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Read only in onCreateView, so it must be set before the view is created to affect the size
     * label and the wave level.
     */
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Same timing applies: a null or empty list at view creation leaves the list without header or
     * adapter.
     */
    public void setCacheGroups(List<JunkGroup> cacheGroups) {
        this.cacheGroups = cacheGroups;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView();
        int color = this.headerColor;
    }

    public void showResult() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached fragment no longer reaches the activity; the wave animation is
        // stopped with it.
        this.callback = null;
        if (this.waveView != null) {
            this.waveView.cancelAnimation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isReady is set by onCreateView, so only the first resume after each view creation posts
        // a ShowResultTask 100 ms later.
        if (this.isReady) {
            this.isReady = false;
            this.uiHandler.postDelayed(new ShowResultTask(this), 100);
        }
    }

    /**
     * No tag is provided, and restoreTag ignores whatever it is given.
     */
    @Override
    public String provideTag() {
        return null;
    }

    @Override
    public void restoreTag(String tag) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(this.TAG, "onDestroy");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.isReady = true;
        this.resources = getResources();
        View rootView = inflater.inflate(R.layout.fragment_scan_finish, container, false);
        // listView is still null here on the first call, since it is looked up from rootView only
        // further down.
        this.headerView = inflater.inflate(R.layout.expandlistview_head, this.listView, false);
        this.waveView = this.headerView.findViewById(R.id.waveLoadingView);
        View headerView = this.headerView;
        TextView headText = headerView.findViewById(R.id.tv_scan_progress);
        this.proposalText = headerView.findViewById(R.id.tv_proposal_clean);
        TextView sizeText = headerView.findViewById(R.id.tv_size);
        TextView unitText = headerView.findViewById(R.id.tv_unit);
        headText.setGravity(Gravity.CENTER_HORIZONTAL);
        headText.setText(getString(R.string.scan_progress_end));
        // The result is used only when it has exactly two parts, number and unit; otherwise the
        // size labels are left unchanged.
        String[] units = PushUtils.formatSizeWithUnit(this.totalSize);
        if (units.length == 2) {
            sizeText.setText(units[0]);
            unitText.setText(units[1]);
        }
        long totalSize = this.totalSize;
        int waveLevel;
        headerColor = this.resources.getColor(R.color.app_color);
        // Wave level by junk size: up to 10 MB, up to 75 MB, above
        if (totalSize <= 10485760L) {
            waveLevel = 10;
        } else if (totalSize <= 78643200L) {
            waveLevel = 30;
        } else {
            waveLevel = 70;
        }
        Log.d("CleaningFragment", "value:" + waveLevel);

        this.waveView.setProgressValue(waveLevel);
        this.waveView.setAmplitudeRatio(33);
        // onAttach runs before onCreateView, so callback is already set when the host receives the
        // header color here.
        callback.onProgress(headerColor);
        headerView.setBackgroundColor(headerColor);
        this.listView = rootView.findViewById(R.id.elv_scan_result);
        // With a null or empty group list no header, adapter or group click listener is installed;
        // only the scroll listener below is set.
        if (this.cacheGroups != null && cacheGroups.size() > 0) {
            int defaultExpand = 0;
            String cache = this.resources.getString(R.string.header_cache);
            // Added before setAdapter, which ListView before API 19 requires for header views.
            this.listView.addHeaderView(this.headerView);

            // The adapter is given uiHandler, the same handler that runs the retry and dispatch
            // logic above.
            this.adapter = new JunkListAdapter(getActivity(), this.cacheGroups, this.uiHandler);
            this.listView.setAdapter(new ExpandableAdapterWrapper(this.adapter));
            this.listView.setOnGroupClickListener(groupClickListener);
            // Finds the first group whose name equals the header_cache string; if it sits at index
            // 1 of three groups, index 1 opens. If no group matches, defaultExpand stays 0 and the
            // first group opens.
            int i = 0;
            while (i < this.cacheGroups.size()) {
                if (cache.equals(this.cacheGroups.get(i).groupName)) {
                    defaultExpand = i;
                    break;
                }
                i++;
            }
            this.listView.expandGroup(defaultExpand);
        }
        // Set on every view creation, whether or not any groups were shown.
        this.listView.setOnScrollFloatingGroupListener(this.scrollListener);
        return rootView;
    }
}

/*
 * When the adapter reports a full data change, asks the RecyclerViewPlus to refresh its empty
 * view; range notifications such as inserts are not overridden and do nothing here.
 */
package app.clean.view;

import androidx.recyclerview.widget.RecyclerView;

import com.weltenex.sd.jy.widget.customview.RecyclerViewPlus;

public class RecyclerDataObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerViewPlus recyclerView;

    public RecyclerDataObserver(RecyclerViewPlus recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        RecyclerViewPlus.refreshEmptyView(recyclerView);
    }

}

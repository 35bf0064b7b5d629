/*
 * Extends RecyclerView with an optional empty view whose visibility is the inverse of the list's
 * own, chosen from the adapter's item count, and with a base adapter that lays out header rows,
 * then content rows, then footer rows in one list. setAdapter moves a single data observer from
 * the old adapter to the new one, refreshes the empty view, and, when the new adapter has headers
 * or footers, requires a linear or grid layout manager set beforehand and gives a grid a span size
 * lookup. Inside the adapter, headers and footers use negative view types that key SparseArrays of
 * view factories, while subclasses supply non-negative content types.
 */
package com.weltenex.sd.jy.widget.customview;

import app.push.helper.PushUtils;
import app.clean.view.RecyclerDataObserver;
import app.clean.view.SpanSizeLookupImpl;
import app.clean.view.CustomViewHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewPlus extends RecyclerView {

    public View emptyView;
    /**
     * One observer instance follows the current adapter: setAdapter unregisters it from the old
     * one and registers it on the new one.
     */
    public final AdapterDataObserver observer = new RecyclerDataObserver(this);
    /**
     * Copy of the manager passed to setLayoutManager, kept so setAdapter can check it; null until
     * that call.
     */
    public LayoutManager layoutManager;

    static {
        RecyclerViewPlus.class.getSimpleName();
    }

    /**
     * Builds the view on the context held in PushUtils.appContext instead of a caller-supplied
     * one.
     */
    public RecyclerViewPlus() {
        super(PushUtils.appContext);
        init();
    }

    public RecyclerViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public RecyclerViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // Static entry point for refreshing the empty view of the given list.
    public static void refreshEmptyView(RecyclerViewPlus recyclerView) {
        recyclerView.updateEmptyView();
    }

    public void init() {

    }

    /**
     * Applies the new empty view at once; passing null makes later updates do nothing, leaving any
     * earlier empty view as it was.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public final void updateEmptyView() {
        // Does nothing until both an empty view and an adapter are set. A HeaderFooterAdapter
        // counts content rows only, so 2 headers, 0 content items and 1 footer count as empty: the
        // empty view is shown and this list is set GONE.
        if (emptyView != null && getAdapter() != null) {
            int count;
            Adapter adapter = getAdapter();
            if (adapter instanceof HeaderFooterAdapter) {
                HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
                count = headerFooterAdapter.getContentItemCount();
            } else {
                count = adapter.getItemCount();
            }
            emptyView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
            setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer comes off the old adapter first so changes in a list that is no longer
        // shown stop reaching this view.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }

        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Runs after registration so the empty view matches the new adapter right away; a null
        // adapter leaves it unchanged.
        updateEmptyView();

        // These checks run only after the adapter is installed and observed, and only when it has
        // at least one header or footer.
        if (adapter instanceof HeaderFooterAdapter) {
            final HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            if (headerFooterAdapter.hasHeaderOrFooter()) {
                LayoutManager layoutManager = this.layoutManager;
                if (layoutManager == null) {
                    throw new RuntimeException("setLayoutManager() must be called before than setAdapter()");
                }
                // GridLayoutManager is a subclass of LinearLayoutManager, so this test accepts
                // both; only a grid gets a span size lookup, built from this view, the adapter and
                // the grid.
                if (layoutManager instanceof LinearLayoutManager) {
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        gridLayoutManager.setSpanSizeLookup(new SpanSizeLookupImpl(this, adapter, gridLayoutManager));
                    }
                } else {
                    throw new RuntimeException("The layoutManager must be the instance of LinearLayoutManager or GridLayoutManager when hasHeaderFooter");
                }
            }
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        this.layoutManager = layoutManager;
    }

    public abstract static class HeaderFooterAdapter extends Adapter {

        /**
         * getItemViewType reads header and footer view types from headerViews and footerViews by
         * index, so each map needs at least as many entries as its count.
         */
        public int headerCount;
        public int footerCount;
        public SparseArray<ItemViewFactory> headerViews;
        public SparseArray<ItemViewFactory> footerViews;

        public boolean hasHeaderOrFooter() {
            return headerCount + footerCount > 0;
        }

        public boolean isFooterPosition(int position) {
            if (footerCount == 0) {
                return false;
            }
            // Example with 1 header, 5 content items and 2 footers: positions 6 and 7 are footers;
            // with no footers every position returns false.
            int headerAndContentItemCount = headerCount + getContentItemCount();
            return position >= headerAndContentItemCount;
        }

        public boolean isHeaderPosition(int position) {
            return headerCount != 0 && position < headerCount;
        }

        /**
         * Total rows are headers plus content plus footers; final, so subclasses report content
         * through getContentItemCount instead.
         */
        @Override
        public final int getItemCount() {
            int contentItemCount = getContentItemCount();
            return headerCount + contentItemCount + footerCount;
        }

        @Override
        public final int getItemViewType(int position) {
            // Example with 2 headers, 3 content items and 1 footer: positions 0 and 1 return the
            // first and second keys of headerViews in ascending key order, 2 to 4 ask
            // getContentItemViewType for 0 to 2, and 5 returns the first key of footerViews.
            int contentItemCount = getContentItemCount();
            if (headerCount != 0 && position < headerCount) {
                return headerViews.keyAt(position);
            }
            // With no footers, every position past the headers is treated as content.
            if (footerCount == 0 || position < headerCount + contentItemCount) {
                // content item
                int contentItemViewType = getContentItemViewType(position - headerCount);
                // Negative types are rejected because onCreateViewHolder sends negative types to
                // the header and footer factories.
                if (contentItemViewType < 0) {
                    throw new RuntimeException("The contentItemViewType must be large than zero!");
                }
                return contentItemViewType;
            }
            int footerItemPos = position - (headerCount + contentItemCount);
            return footerViews.keyAt(footerItemPos);
        }

        /**
         * Default gives every content row view type 0.
         */
        public int getContentItemViewType(int position) {
            return 0;
        }

        public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
            // Looks up the factory by view type; returns null when no header map exists.
            return headerViews == null ? null : headerViews.get(viewType).createViewHolder(parent);
        }

        public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
            return footerViews == null ? null : footerViews.get(viewType).createViewHolder(parent);
        }

        public abstract ItemViewHolder createContentViewHolder(ViewGroup parent, int viewType);

        public abstract int getContentItemCount();

        public abstract void bindContentItem(ItemViewHolder viewHolder, int position);

        // Negative view types belong to header and footer views.
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A negative type found in headerViews makes a header; any other negative type goes to
            // the footer factory.
            if (viewType < 0) {
                if (headerViews != null && headerViews.get(viewType) != null) {
                    return createHeaderViewHolder(parent, viewType);
                } else {
                    return createFooterViewHolder(parent, viewType);
                }
            } else {
                return createContentViewHolder(parent, viewType);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Only ItemViewHolder instances are bound, at the position minus headerCount; e.g.
                // position 3 with 2 headers binds content item 1.
                bindContentItem(((ItemViewHolder) holder), position - headerCount);
            }
        }

        public static class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        public static abstract class ItemViewFactory {

            public abstract View createView(ViewGroup parent);

            /**
             * Wraps the created view together with this factory in a CustomViewHolder.
             */
            public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                return new CustomViewHolder(this, createView(parent));
            }
        }
    }

    /**
     * Hook called for each child as it is attached; here it returns the view unchanged.
     */
    public View prepareItemView(View itemView) {
        return itemView;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        prepareItemView(child);
    }


}

/*
 * Feeds a list of NewsItem objects into a header/footer RecyclerView adapter and picks a row
 * layout from each item's show type. getContentItemViewType maps items to view types, and
 * createContentViewHolder inflates the matching holder. bindContentItem then fills in text and
 * Glide-loaded thumbnails. Read state is kept in the default shared preferences, with the item's
 * id as both key and value. Binding reads that state to grey a row, and markItemRead writes it
 * when NewsClickListener handles a tap.
 */
package app.clean.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clean.process.callback.CleanOption;
import app.download.DownloadObserver;
import app.download.WeakObservable;
import app.news.model.NewsItem;
import app.push.helper.PushUtils;

import com.weltenex.sd.jy.widget.customview.RecyclerViewPlus;
import com.xj.bj.clean.R;

import java.util.List;

import com.bumptech.glide.Glide;

public class RecommendAdapter extends RecyclerViewPlus.HeaderFooterAdapter implements DownloadObserver {
    /**
     * Single-thumbnail article row for view type 0; its content view shows the item's title.
     */
    protected class ArticleHolder extends RecyclerViewPlus.HeaderFooterAdapter.ItemViewHolder {
        public TextView author;
        public ImageView bitmap;
        public TextView content;
        public TextView publishTime;

        public ArticleHolder(View viewItem) {
            super(viewItem);
            this.content = viewItem.findViewById(R.id.item_content);
            this.bitmap = viewItem.findViewById(R.id.item_bitmap);
            this.author = viewItem.findViewById(R.id.author_name);
            this.publishTime = viewItem.findViewById(R.id.publish_time);
        }

        public static TextView getAuthor(ArticleHolder viewHolder) {
            return viewHolder.author;
        }
        public static TextView getPublishTime(ArticleHolder viewHolder) {
            return viewHolder.publishTime;
        }
        public static ImageView getBitmap(ArticleHolder viewHolder) {
            return viewHolder.bitmap;
        }
        public static TextView getContent(ArticleHolder viewHolder) {
            return viewHolder.content;
        }

    }

    /**
     * Holder for view type 2; it uses the one-image layout, but binding fills nothing in it.
     */
    public class DefaultItemHolder extends RecyclerViewPlus.HeaderFooterAdapter.ItemViewHolder {
        public DefaultItemHolder(View viewItem) {
            super(viewItem);
        }
    }

    /**
     * Holder for any view type without its own branch, such as 4.
     */
    public class EmptyHolder extends RecyclerViewPlus.HeaderFooterAdapter.ItemViewHolder {
        public EmptyHolder(View viewItem) {
            super(viewItem);
        }
    }

    /**
     * Holder for view type 5, which is used when an item's show type is -1.
     */
    public class FooterHolder extends RecyclerViewPlus.HeaderFooterAdapter.ItemViewHolder {
        public FooterHolder(View viewItem) {
            super(viewItem);

            TextView footer_more = viewItem.findViewById(R.id.footer_more);
            Log.d(logTag, "FooterVisibleHolder: " + "见底了");
        }
    }

    /**
     * Holder for view type 3, which is chosen when the list slot holds null.
     */
    protected class LoadMoreHolder extends RecyclerViewPlus.HeaderFooterAdapter.ItemViewHolder {
        public LoadMoreHolder(View viewItem) {
            super(viewItem);

            ProgressBar progressBar = viewItem.findViewById(R.id.recycle_load_more);
            TextView tv_open_more = viewItem.findViewById(R.id.recycle_open_more);
            Log.d(logTag, "FootViewHolder: " + "到达最底部了");
        }
    }

    /**
     * Row for view type 1, which comes from show type 4.
     */
    protected class ThreeImageHolder extends RecyclerViewPlus.HeaderFooterAdapter.ItemViewHolder {
        public TextView author;
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
        public TextView publishTime;
        public TextView title;

        /**
         * 用于加载多张图片的布局
         */
        public ThreeImageHolder(View viewItem) {
            super(viewItem);

            this.title = viewItem.findViewById(R.id.new_title);
            this.author = viewItem.findViewById(R.id.author_name);
            this.publishTime = viewItem.findViewById(R.id.publish_time);

            this.image1 = viewItem.findViewById(R.id.item_bitmap_1);
            this.image2 = viewItem.findViewById(R.id.item_bitmap_2);
            this.image3 = viewItem.findViewById(R.id.item_bitmap_3);
        }

        public static TextView getAuthor(ThreeImageHolder viewHolder) {
            return viewHolder.author;
        }
        public static TextView getPublishTime(ThreeImageHolder viewHolder) {
            return viewHolder.publishTime;
        }
        public static ImageView getImage1(ThreeImageHolder viewHolder) {
            return viewHolder.image1;
        }
        public static TextView getTitle(ThreeImageHolder viewHolder) {
            return viewHolder.title;
        }
        public static ImageView getImage2(ThreeImageHolder viewHolder) {
            return viewHolder.image2;
        }
        public static ImageView getImage3(ThreeImageHolder viewHolder) {
            return viewHolder.image3;
        }

    }

    public LayoutInflater mInflater;
    /**
     * May contain null entries; these map to the load-more row.
     */
    public List<NewsItem> items;
    /**
     * Must be a FragmentHolder when set, because NewsClickListener casts it; while it is null, no
     * click listener is attached.
     */
    public CleanOption itemClickListener;

    /**
     * Tag used by the holder constructors' debug logs.
     */
    public String logTag = "RecommendAdapter";

    @Override
    public void bindContentItem(RecyclerViewPlus.HeaderFooterAdapter.ItemViewHolder viewHolder, int position) {
        // Dispatches on the holder class, which follows from the view type chosen for this
        // position.
        if ((viewHolder instanceof LoadMoreHolder)) {
            LoadMoreHolder loadMoreHolder = (LoadMoreHolder) viewHolder;
        } else if ((viewHolder instanceof ThreeImageHolder)) {
            ThreeImageHolder holder = (ThreeImageHolder) viewHolder;
            NewsItem item = items.get(position);
            if (item != null) {
                holder.getAuthor(holder).setText(item.getSource());
                holder.getPublishTime(holder).setText(item.getPublishTime());
                holder.getTitle(holder).setText(item.getTitle());
                // Each thumbnail loads through the application context, so the requests are not
                // tied to this list's lifecycle.
                Glide.with(PushUtils.appContext).load(item.getThumbnailPicS1()).centerCrop().into(holder.getImage1(holder));
                Glide.with(PushUtils.appContext).load(item.getThumbnailPicS2()).centerCrop().into(holder.getImage2(holder));
                Glide.with(PushUtils.appContext).load(item.getThumbnailPicS3()).centerCrop().into(holder.getImage3(holder));

                // An item counts as read when preferences hold its id under the string form of
                // that id; for example, id 42 reads key "42" and matches only if that key stores
                // 42.
                if (PushUtils.getDefaultIntSetting("" + items.get(position).getId()) == item.getId()) {
                    markItemRead(viewHolder, position);
                } else {
                    // a recycled row may still be greyed for a read item
                    holder.getAuthor(holder).setTextColor(PushUtils.appContext.getResources().getColor(R.color.scan_text_light));
                    holder.getPublishTime(holder).setTextColor(PushUtils.appContext.getResources().getColor(R.color.scan_text_light));
                    holder.getTitle(holder).setTextColor(PushUtils.appContext.getResources().getColor(R.color.scan_text));
                }
            }
        } else if ((viewHolder instanceof ArticleHolder)) {
            ArticleHolder articleHolder = (ArticleHolder) viewHolder;
            // Unlike the three-image branch, this reads the item without a null check; null items
            // never get this holder because they map to view type 3.
            articleHolder.getAuthor(articleHolder).setText(items.get(position).getSource());
            articleHolder.getPublishTime(articleHolder).setText(items.get(position).getPublishTime());
            articleHolder.getContent(articleHolder).setText(items.get(position).getTitle());
            Glide.with(PushUtils.appContext).load(items.get(position).getThumbnailPicS1()).centerCrop().into(articleHolder.getBitmap(articleHolder));

            // Same read test as above; here the title sits in the content view.
            if (PushUtils.getDefaultIntSetting("" + items.get(position).getId()) == items.get(position).getId()) {
                markItemRead(viewHolder, position);
            } else {
                articleHolder.getAuthor(articleHolder).setTextColor(PushUtils.appContext.getResources().getColor(R.color.scan_text_light));
                articleHolder.getPublishTime(articleHolder).setTextColor(PushUtils.appContext.getResources().getColor(R.color.scan_text_light));
                articleHolder.getContent(articleHolder).setTextColor(PushUtils.appContext.getResources().getColor(R.color.scan_text));
            }
        } else if ((viewHolder instanceof DefaultItemHolder)) {
            DefaultItemHolder defaultHolder = (DefaultItemHolder) viewHolder;
        } else if ((viewHolder instanceof FooterHolder)) {
            FooterHolder footerHolder = (FooterHolder) viewHolder;
        } else {
            // Remaining holders are EmptyHolder instances, and returning here leaves them without
            // a click listener.
            EmptyHolder emptyHolder = (EmptyHolder) viewHolder;
            return;
        }

        // Load-more, default, footer and article rows all reach this point and get a click
        // listener.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new NewsClickListener(this, position, viewHolder));
        }
    }

    /**
     * Greys the row's text for article and three-image holders, then, for every holder, records
     * the item as read by committing its id under its own id string.
     */
    public final void markItemRead(ItemViewHolder holder, int position) {
        if (holder instanceof ThreeImageHolder) {
            ThreeImageHolder viewHolder = (ThreeImageHolder) holder;
            NewsItem item = items.get(position);
            if (item != null) {
                viewHolder.getAuthor(viewHolder).setTextColor(Color.parseColor("#9c9c9c"));
                viewHolder.getPublishTime(viewHolder).setTextColor(Color.parseColor("#9c9c9c"));
                viewHolder.getTitle(viewHolder).setTextColor(Color.parseColor("#9c9c9c"));
            }
        } else if ((holder instanceof ArticleHolder)) {
            ArticleHolder newHolder = (ArticleHolder) holder;
            newHolder.getAuthor(newHolder).setTextColor(Color.parseColor("#9c9c9c"));
            newHolder.getPublishTime(newHolder).setTextColor(Color.parseColor("#9c9c9c"));
            newHolder.getContent(newHolder).setTextColor(Color.parseColor("#9c9c9c"));
        }

        // Runs for every holder type, so items.get(position) must be non-null here.
        int id = items.get(position).getId();
        String key = "" + items.get(position).getId();
        // commit writes synchronously, so a later bind of the same row already sees the item as
        // read.
        PushUtils.getDefaultPrefs().edit().putInt(key, id).commit();
    }

    /**
     * The inflater comes from the application context held by PushUtils, so that context must be
     * set before construction.
     */
    public RecommendAdapter(List<NewsItem> list) {
        this.items = list;
        this.mInflater = (LayoutInflater) PushUtils.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Enables row clicks; rows bound earlier keep whatever listener they had until they are
     * rebound.
     */
    public void setItemClickListener(CleanOption itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getContentItemCount() {
        // A null or empty list yields zero content rows.
        if (this.items == null || this.items.isEmpty()) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Maps positions to holder types: a null item gives 3, show type 3 gives 0, show type 4 gives
     * 1, show type -1 gives 5, and anything else gives 2; for example, show type 7 gives 2, a
     * default-item row.
     */
    @Override
    public int getContentItemViewType(int position) {
        if (this.items == null) {
            // Type 4 has no branch in createContentViewHolder and falls through to EmptyHolder.
            return 4;
        }
        if (items.get(position) == null) {
            return 3;
        }
        int type = this.items.get(position).getShowType();
        if (type == 3) {
            return 0;
        }
        if (type == 4) {
            return 1;
        }
        if (type == -1) {
            return 5;
        }
        return 2;
    }

    /**
     * Inflates against the parent without attaching, so the item layouts keep their root layout
     * params.
     */
    @Override
    public ItemViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            View view = this.mInflater.inflate(R.layout.recycler_view_layout_progress, parent, false);
            return new LoadMoreHolder(view);
        } else if (viewType == 1) {
            View view = this.mInflater.inflate(R.layout.recycler_view_layout_item_three, parent, false);
            return new ThreeImageHolder(view);
        } else if (viewType == 0) {
            View view = this.mInflater.inflate(R.layout.recycler_view_layout_item_one, parent, false);
            return new ArticleHolder(view);
        } else if (viewType == 2) {
            View view = this.mInflater.inflate(R.layout.recycler_view_layout_item_one, parent, false);
            return new DefaultItemHolder(view);
        } else if (viewType == 5) {
            View view = this.mInflater.inflate(R.layout.footer_no_data, parent, false);
            return new FooterHolder(view);
        } else {
            // Any type not listed above, including 4, gets the empty-item layout.
            View view = this.mInflater.inflate(R.layout.empty_item, parent, false);
            return new EmptyHolder(view);
        }
    }

    @Override
    public void update(WeakObservable o, Object arg) {
    }
}

/*
 * Plain RecyclerView holder for an item view; the factory argument is not stored and adds no
 * behaviour.
 */
package app.clean.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltenex.sd.jy.widget.customview.RecyclerViewPlus;

public class CustomViewHolder extends RecyclerView.ViewHolder {
    public CustomViewHolder(RecyclerViewPlus.HeaderFooterAdapter.ItemViewFactory factory, View itemView) {
        super(itemView);
    }
}

/*
 * Span-size rule for a grid that uses the header/footer adapter. Header and footer positions span
 * the whole row, and every other item takes one span.
 */
package app.clean.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltenex.sd.jy.widget.customview.RecyclerViewPlus;

public class SpanSizeLookupImpl extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView.Adapter spanAdapter;
    public final GridLayoutManager layoutManager;

    public SpanSizeLookupImpl(RecyclerViewPlus recyclerViewPlus, RecyclerView.Adapter spanAdapter, GridLayoutManager layoutManager) {
        this.spanAdapter = spanAdapter;
        this.layoutManager = layoutManager;
    }

    // Header and footer rows take the full width of the grid.
    @Override
    public int getSpanSize(int position) {
        // With a span count of 3, a header takes all 3 spans and items fill three per row. The
        // cast requires the adapter to be a HeaderFooterAdapter.
        return (((RecyclerViewPlus.HeaderFooterAdapter) spanAdapter).isHeaderPosition(position)
                || ((RecyclerViewPlus.HeaderFooterAdapter) spanAdapter).isFooterPosition(position))
                ? layoutManager.getSpanCount() : 1;
    }
}

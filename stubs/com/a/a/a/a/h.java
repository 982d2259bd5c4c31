// Stand-in for the quick-adapter library (shortened names): a sectioned adapter whose header rows
// and content rows use their own layouts.
package com.a.a.a.a;

import android.support.v7.widget.StaggeredGridLayoutManager;

import java.util.List;

public abstract class h<T extends com.a.a.a.a.b.a> extends a_2<T> {
    private static final int TYPE_SECTION_HEADER = 2;
    private final int headerLayoutResId;

    public h(int layoutResId, int headerLayoutResId, List<T> data) {
        super(layoutResId, data);
        this.headerLayoutResId = headerLayoutResId;
    }

    protected abstract void a(i holder, T item);

    /**
     * Replaces the data and redraws the list.
     */
    public void a(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    protected int itemViewType(T item) {
        return item.isHeader ? TYPE_SECTION_HEADER : TYPE_ITEM;
    }

    @Override
    protected int layoutFor(int viewType) {
        return viewType == TYPE_SECTION_HEADER ? headerLayoutResId : layoutResId;
    }

    @Override
    protected void bind(i holder, T item) {
        if (item.isHeader) {
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
            a(holder, item);
        } else {
            b(holder, item);
        }
    }
}

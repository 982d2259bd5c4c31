// Stand-in for BaseRecyclerViewAdapterHelper's BaseSectionQuickAdapter: a sectioned adapter whose
// header rows and content rows use their own layouts.
package com.chad.library.adapter.base;

import android.support.v7.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity> extends BaseQuickAdapter<T> {
    private static final int TYPE_SECTION_HEADER = 2;
    private final int headerLayoutResId;

    public BaseSectionQuickAdapter(int layoutResId, int headerLayoutResId, List<T> data) {
        super(layoutResId, data);
        this.headerLayoutResId = headerLayoutResId;
    }

    protected abstract void convertHead(BaseViewHolder holder, T item);

    /**
     * Replaces the data and redraws the list.
     */
    public void setNewData(List<T> data) {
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
    protected void bind(BaseViewHolder holder, T item) {
        if (item.isHeader) {
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }
}

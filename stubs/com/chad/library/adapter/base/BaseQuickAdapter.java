// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a RecyclerView adapter over one
// item layout and a data list, with an optional header view above the data and an item tap
// listener.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 1;
    protected static final int TYPE_ITEM = 0;

    protected Context mContext;
    protected final int layoutResId;
    protected List<T> data;
    private View header;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        /**
         * position is the index in the adapter's data; a header above the data is not counted.
         */
        void onItemClick(View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list is kept as it is, so getItemCount throws a NullPointerException in this
        // stub, unlike the library, which puts an empty list in its place.
        this.data = data;
    }

    protected abstract void convert(BaseViewHolder holder, T item);

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void addHeaderView(View header) {
        // In this stub a null header just means no header row, while the library throws when given
        // a null header.
        this.header = header;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : itemViewType(data.get(position - headerCount()));
    }

    protected int itemViewType(T item) {
        return TYPE_ITEM;
    }

    protected int layoutFor(int viewType) {
        return layoutResId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_HEADER) {
            return new BaseViewHolder(header);
        }
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutFor(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headerCount();
                if (listener != null && position >= 0) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position >= headerCount()) {
            bind(holder, data.get(position - headerCount()));
        }
    }

    protected void bind(BaseViewHolder holder, T item) {
        convert(holder, item);
    }
}

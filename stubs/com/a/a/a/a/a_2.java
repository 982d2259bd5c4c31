// Stand-in for the quick-adapter library (shortened names): a RecyclerView adapter over one item
// layout and a data list, with an optional header view above the data and an item tap listener.
package com.a.a.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class a_2<T> extends RecyclerView.Adapter<i> {
    private static final int TYPE_HEADER = 1;
    protected static final int TYPE_ITEM = 0;

    protected Context b_4;
    protected final int layoutResId;
    protected List<T> data;
    private View header;
    private e listener;

    public a_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void b(i holder, T item);

    public void a(e listener) {
        this.listener = listener;
    }

    public void a(View header) {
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
    public i onCreateViewHolder(ViewGroup parent, int viewType) {
        b_4 = parent.getContext();
        if (viewType == TYPE_HEADER) {
            return new i(header);
        }
        final i holder = new i(LayoutInflater.from(b_4).inflate(layoutFor(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headerCount();
                if (listener != null && position >= 0) {
                    listener.a(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(i holder, int position) {
        if (position >= headerCount()) {
            bind(holder, data.get(position - headerCount()));
        }
    }

    protected void bind(i holder, T item) {
        b(holder, item);
    }
}

// Stand-in for the quick-adapter library (shortened names): the view holder with chained setters.
package com.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class i extends RecyclerView.ViewHolder {
    public i(View itemView) {
        super(itemView);
    }

    public View c(int viewId) {
        return itemView.findViewById(viewId);
    }

    public i a(int viewId, String text) {
        ((TextView) c(viewId)).setText(text);
        return this;
    }

    public i b(int viewId, int color) {
        ((TextView) c(viewId)).setTextColor(color);
        return this;
    }

    public i b(int viewId, boolean visible) {
        c(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public i a(int viewId, View.OnClickListener listener) {
        c(viewId).setOnClickListener(listener);
        return this;
    }
}

package com.valravo.poke_suspension.map;

import android.widget.ImageView;

import com.bumptech.glide.h;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valravo.poke_suspension.R;
import com.quickadapter.recycler.adapter.base.QuickAdapter;
import com.quickadapter.recycler.adapter.base.QuickViewHolder;

import java.util.List;

/**
 * Grid of skin icons; each item is an Integer resource id taken from AppConfig.skinIcons by
 * SettingFragment.
 */
public class IconAdapter extends QuickAdapter {
    final SettingFragment fragment;

    public IconAdapter(SettingFragment fragment, int layoutResId, List data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    protected void loadSkinImage(QuickViewHolder holder, Integer id) {
        h.c(context)
                .a(id)
                .h()
                .a(DiskCacheStrategy.SOURCE)
                .b()
                .a(R.drawable.skin_0)
                .a((ImageView) holder.getView(R.id.skin_img));
    }

    @Override
    protected void bindItem(QuickViewHolder holder, Object item) {
        // Items must be Integer; the cast throws for any other type.
        loadSkinImage(holder, (Integer)item);
    }
}

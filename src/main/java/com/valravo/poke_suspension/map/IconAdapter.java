/*
 * Binds each cell of the skin picker grid to a drawable resource id and loads it with Glide into
 * the cell's skin_img view. Clicks on cells are handled by SettingFragment, not here.
 */
package com.valravo.poke_suspension.map;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valravo.poke_suspension.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter {
    final SettingFragment fragment;

    public IconAdapter(SettingFragment fragment, int layoutResId, List data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    /**
     * Shows skin_0 until the bitmap is ready. The SOURCE strategy caches the unmodified source
     * data on disk, and centerCrop fills the cell.
     */
    protected void loadSkinImage(BaseViewHolder holder, Integer id) {
        Glide.with(mContext)
                .load(id)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .placeholder(R.drawable.skin_0)
                .into((ImageView) holder.getView(R.id.skin_img));
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items are the Integer resource ids that SettingFragment copies from AppConfig.skinIcons,
        // so any other item type fails this cast.
        loadSkinImage(holder, (Integer)item);
    }
}

/*
 * Binds the pick grid's sectioned rows. Header rows get a level label and a background color, and
 * content rows get a name, a "#id" label and a locally stored image loaded by Glide.
 */
package com.valravo.poke_suspension.map;

import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valravo.poke_suspension.Object.xPickEntity;
import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.util.AppUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.List;

public class PickAdapter extends BaseSectionQuickAdapter<xPickEntity> {
    final PickFragment page;

    public PickAdapter(PickFragment page, int contentResId, int headerResId, List<xPickEntity> list) {
        super(contentResId, headerResId, list);
        this.page = page;
    }

    @Override
    protected void convertHead(BaseViewHolder holder, xPickEntity entity) {
        // Colors run from red for S to dark blue for D. Any other header keeps 0, which is a fully
        // transparent color.
        int headColor = 0;
        switch (entity.header) {
            case "S":
                headColor = Color.parseColor("#E84855");
                break;
            case "A":
                headColor = Color.parseColor("#FF9B71");
                break;
            case "B":
                headColor = Color.parseColor("#F0B04C");
                break;
            case "C":
                headColor = Color.parseColor("#1B998B");
                break;
            case "D":
                headColor = Color.parseColor("#00386B");
                break;
            default:

                break;
        }
        holder.setText(R.id.pick_header, entity.header + AppUtils.getAppString(18));
        AutoLinearLayout header = (AutoLinearLayout) holder.getView(R.id.pick_header_back);
        header.setBackgroundColor(headColor);
    }

    @Override
    protected void convert(BaseViewHolder holder, xPickEntity entity) {
        // PickFragment.onItemClick strips the "#" prefix to recover the id, so this label must
        // stay "#" followed by digits.
        holder.setText(R.id.pick_name, entity.getPokemonItem().getName())
                .setText(R.id.pick_id, "#" + entity.getPokemonItem().getId());

        ImageView cardImage = (ImageView) holder.getView(R.id.pick_img);

        String path = AppUtils.getImagePath(mContext, entity.getPokemonItem().getId());
        Uri uri = Uri.fromFile(new File(path));

        // DiskCacheStrategy.SOURCE caches the source data rather than resized results. centerCrop
        // fills the card, and the placeholder shows while the file loads.
        Glide.with(mContext).load(uri).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                .placeholder(R.drawable.defult_img)
                .into(cardImage);
    }
}

/*
 * Binds each PokemonItem in the map's card list: name, distance, remaining time, IV percentage and
 * image. It also wires three action buttons whose listeners open directions, Street View or a
 * share sheet through the owning MapFragment.
 */
package com.valravo.poke_suspension.map;

import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valravo.poke_suspension.Object.PokemonItem;
import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.util.AppUtils;

import java.io.File;
import java.util.List;

public class PokemonCardAdapter extends BaseQuickAdapter {
    final MapFragment owner;

    public PokemonCardAdapter(MapFragment owner, int layoutResId, List list) {
        super(layoutResId, list);
        this.owner = owner;
    }

    protected void fillCard(BaseViewHolder holder, PokemonItem pokemonitem) {
        holder.setText(R.id.card_pokeName, pokemonitem.getName()).setText(R.id.card_pokeLoc, pokemonitem.getDistance() + AppUtils.getAppString(9));

        // A time at or below -999999 shows a fixed red label instead of a countdown.
        if (pokemonitem.getTimeLeft() <= -999999L) {
            holder.setText(R.id.card_pokeTime, "\u6afb\u82b1\u602a\uff0f\u73a9\u5bb6\u56de\u5831").setTextColor(R.id.card_pokeTime, Color.parseColor("#E01A4F"));
        } else {
            holder
                    .setText(R.id.card_pokeTime, AppUtils.getAppString(10) + AppUtils.formatTime(pokemonitem.getTimeLeft()))
                    .setTextColor(R.id.card_pokeTime, Color.parseColor("#8A8A8A"));
        }

        // The percentage is the sum of the three IVs over 45, truncated. For example, 10 + 12 + 8
        // = 30 gives 66.67, shown as "IV 66", and 15 each gives 100. An IV above 15 or a stamina
        // of -1 shows "Error". The label is then hidden unless IsPrecision is set.
        if (pokemonitem.getIvAttack() <= 15 && pokemonitem.getIvDefense() <= 15 && pokemonitem.getIvStamina() <= 15 && pokemonitem.getIvStamina() != -1) {
            holder.setText(R.id.card_pokeHighExact, "IV " + (int) ((float) (pokemonitem.getIvAttack() + pokemonitem.getIvStamina() + pokemonitem.getIvDefense()) / 45F * 100F));
        } else {
            holder.setText(R.id.card_pokeHighExact, "Error");
        }

        holder.setVisible(R.id.card_pokeHighExact, pokemonitem.IsPrecision);
        // The three action buttons appear only for a clicked card. Listeners are attached on every
        // bind because holders are reused for other items.
        if (pokemonitem.isClick()) {
            holder.setVisible(R.id.card_gotoGDriver, true).setVisible(R.id.card_gotoGMap, true).setVisible(R.id.card_share, true);
        } else {
            holder.setVisible(R.id.card_gotoGDriver, false).setVisible(R.id.card_gotoGMap, false).setVisible(R.id.card_share, false);
        }

        holder.setOnClickListener(R.id.card_gotoGDriver, new MapClickListener(this, pokemonitem));
        holder.setOnClickListener(R.id.card_gotoGMap, new StreetViewClickListener(this, pokemonitem));
        holder.setOnClickListener(R.id.card_share, new ShareClickListener(this, pokemonitem));
        ImageView cardImage = (ImageView) holder.getView(R.id.card_Image);

        String path = AppUtils.getImagePath(mContext, pokemonitem.getId());
        Uri uri = Uri.fromFile(new File(path));

        Glide.with(mContext).load(uri).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                .placeholder(R.drawable.defult_img)
                .into(cardImage);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object obj) {
        // The raw adapter passes Object, so the list must hold only PokemonItem or this cast
        // throws.
        PokemonItem pokemonitem = (PokemonItem) obj;
        fillCard(holder, pokemonitem);
    }
}

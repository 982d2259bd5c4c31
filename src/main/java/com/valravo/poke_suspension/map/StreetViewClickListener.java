/*
 * Opens Street View at the item's coordinates when the card's map button is tapped.
 */
package com.valravo.poke_suspension.map;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valravo.poke_suspension.Object.PokemonItem;

class StreetViewClickListener implements View.OnClickListener {
    final PokemonCardAdapter adapter;
    final PokemonItem item;

    StreetViewClickListener(PokemonCardAdapter adapter, PokemonItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view) {
        // cbll sets the panorama location from the item. The cbp camera values and the mz zoom are
        // fixed and do not depend on the item.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("google.streetview:cbll=" + item.getLat() + "," + item.getLon() + "&cbp=1,99.56,,1,-5.27&mz=21"));
        adapter.owner.startActivity(intent);
    }
}

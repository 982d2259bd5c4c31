/*
 * Opens a directions link to the item's coordinates when a card's directions button is tapped,
 * launching the VIEW intent through the owning MapFragment.
 */
package com.valravo.poke_suspension.map;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valravo.poke_suspension.Object.PokemonItem;

import java.util.Locale;

class MapClickListener implements View.OnClickListener {
    final PokemonCardAdapter adapter;
    final PokemonItem item;

    MapClickListener(PokemonCardAdapter adapter, PokemonItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view) {
        // saddr is left empty, so only the destination is given. hl takes the default locale's
        // country code, for example "US".
        String query = "&saddr=&daddr=" + item.getLat() + "," + item.getLon();
        String url = "http://maps.google.com/maps?f=d" + query + "&hl=" + Locale.getDefault().getCountry();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        adapter.owner.startActivity(intent);
    }
}

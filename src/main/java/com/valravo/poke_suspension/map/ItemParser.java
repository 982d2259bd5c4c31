/*
 * Handles a JSON response listing sightings. It parses them into DreamerItem objects, normalizes
 * each time and id, filters out excluded or already-seen entries, and converts the rest to
 * PokemonItem. It keeps the ones MapFragment reports in range in the shared AppConfig.pokemonItems
 * list, then asks the fragment to redraw markers. AppConfig.cachedKey is the shared record of
 * accepted keys, so an entry is added only once across responses.
 */
package com.valravo.poke_suspension.map;

import com.valravo.poke_suspension.Object.DreamerItem;
import com.valravo.poke_suspension.Object.PokemonItem;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.ItemConverter;
import com.valravo.poke_suspension.util.JsonCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

class ItemParser implements JsonCallback {
    final MapFragment owner;
    final Gson parser;

    ItemParser(MapFragment owner, Gson parser) {
        this.owner = owner;
        this.parser = parser;
    }

    @Override
    public void onResponse(String s) {
        // Gson needs the TypeToken subclass to keep the List<DreamerItem> element type. An empty
        // response yields null, which the next check handles.
        ArrayList<DreamerItem> arraylist = parser.fromJson(s, (new ItemListType(this)).getType());

        if (arraylist != null && arraylist.size() > 0) {
            Iterator<DreamerItem> iterator = arraylist.iterator();
            while (iterator.hasNext()) {
                DreamerItem dreameritem = iterator.next();
                // A time that is an exact multiple of 1000, zero included, becomes -999999, and
                // the later time >= 0 test drops that entry. For example, 1470000000000 is
                // dropped, while 1470000000123 passes.
                if (dreameritem.getTime() % 1000L == 0L) {
                    dreameritem.setTime(-999999L);
                }
                // Each band shifts the id by its own offset. The bounds are exclusive, so ids up
                // to 149, the exact values 1000, 2000 through 7000, and ids of 8000 and above keep
                // their value. For example, 1300 becomes 1300 - 1240 = 60, and 160 becomes 11.
                if (dreameritem.getId() > 149 && dreameritem.getId() < 1000) {
                    dreameritem.setId(dreameritem.getId() - 149);
                } else if (dreameritem.getId() > 1000 && dreameritem.getId() < 2000) {
                    dreameritem.setId(dreameritem.getId() - 1240);
                } else if (dreameritem.getId() > 2000 && dreameritem.getId() < 3000) {
                    dreameritem.setId(dreameritem.getId() - 2016);
                } else if (dreameritem.getId() > 3000 && dreameritem.getId() < 4000) {
                    dreameritem.setId(dreameritem.getId() - 3456);
                } else if (dreameritem.getId() > 4000 && dreameritem.getId() < 5000) {
                    dreameritem.setId(dreameritem.getId() - 4321);
                } else if (dreameritem.getId() > 5000 && dreameritem.getId() < 6000) {
                    dreameritem.setId(dreameritem.getId() - 5487);
                } else if (dreameritem.getId() > 6000 && dreameritem.getId() < 7000) {
                    dreameritem.setId(dreameritem.getId() - 6689);
                } else if (dreameritem.getId() > 7000 && dreameritem.getId() < 8000) {
                    dreameritem.setId(dreameritem.getId() - 7678);
                }

                // These tests use the remapped id, so 144 to 146, 150 and 151 are never added. The
                // key is checked by substring search in cachedKey.
                if (AppConfig.cachedKey.indexOf(ItemConverter.toKey(dreameritem)) == -1 && dreameritem.getId() != 150 && dreameritem.getId() != 151 && dreameritem.getId() != 144 && dreameritem.getId() != 145 && dreameritem.getId() != 146 && dreameritem.getTime() >= 0L && (dreameritem.getId() != 130 || dreameritem.getT() != -1 || dreameritem.getTime() >= 0L) && (dreameritem.getId() != 3 || dreameritem.getT() != -1 || dreameritem.getTime() >= 0L) && (dreameritem.getId() != 6 || dreameritem.getT() != -1 || dreameritem.getTime() >= 0L) && (dreameritem.getId() != 9 || dreameritem.getT() != -1 || dreameritem.getTime() >= 0L) && (dreameritem.getId() != 143 || dreameritem.getT() != -1 || dreameritem.getTime() >= 0L) && (dreameritem.getId() != 38 || dreameritem.getT() != -1 || dreameritem.getTime() >= 0L) && (dreameritem.getId() != 142 || dreameritem.getT() != -1 || dreameritem.getTime() >= 0L) && (dreameritem.getId() != 141 || dreameritem.getT() != -1 || dreameritem.getTime() >= 0L) && (dreameritem.getId() != 149 || dreameritem.getT() != -1 || dreameritem.getTime() >= 0L) && (dreameritem.getId() != 131 || dreameritem.getT() != -1 || dreameritem.getTime() >= 0L)) {
                    PokemonItem pokemonitem = ItemConverter.toPokemonItem(dreameritem);
                    // A non-negative attack IV marks the item as precise, which PokemonCardAdapter
                    // uses to decide whether the IV label is visible.
                    if (pokemonitem.getIvAttack() >= 0) {
                        pokemonitem.setPrecision(true);
                    }

                    // Only in-range items are stored and keyed. An out-of-range item leaves
                    // cachedKey unchanged, so it is tested again on the next response.
                    if (owner.isInRange(pokemonitem)) {
                        AppConfig.pokemonItems.add(pokemonitem);
                        AppConfig.cachedKey += ItemConverter.toKey(dreameritem);
                    }
                }
            }
        }

        // Runs even when the parsed list was null or empty, so markers are redrawn after every
        // response.
        owner.showPokemonMarkers();
    }
}

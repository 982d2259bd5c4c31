/*
 * Lets the map clustering library place a PokemonItem, taking its position from the item's
 * latitude and longitude.
 */
package com.valravo.poke_suspension.cluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.valravo.poke_suspension.Object.PokemonItem;

/**
 * Places one PokemonItem on the map.
 */
public class PokemonClusterItem implements ClusterItem {
    private final PokemonItem pokemonItem;

    public PokemonClusterItem(PokemonItem pokemonItem) {
        this.pokemonItem = pokemonItem;
    }

    public PokemonItem getPokemonItem() {
        return pokemonItem;
    }

    @Override
    public LatLng getPosition() {
        // Builds a new LatLng on every call instead of caching one.
        return new LatLng(pokemonItem.getLat(), pokemonItem.getLon());
    }
}

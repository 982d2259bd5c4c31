/*
 * Orders items by ascending getId, and items with equal ids compare as equal.
 */
package com.valravo.poke_suspension.Object;

import java.util.Comparator;

public class zPokeIdComparator implements Comparator<PokemonItem> {
    @Override
    public int compare(PokemonItem item1, PokemonItem item2) {
        return Integer.compare(item1.getId(), item2.getId());
    }
}

/*
 * Orders items nearest first by the int that getDistance returns, and equal distances compare as
 * equal.
 */
package com.valravo.poke_suspension.Object;

import java.util.Comparator;

public class zMapDistanceComparator implements Comparator<PokemonItem> {
    @Override
    public int compare(PokemonItem item1, PokemonItem item2) {
        return Integer.compare(item1.getDistance(), item2.getDistance());
    }
}

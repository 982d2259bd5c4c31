package com.valravo.poke_suspension.Object;

import java.util.Comparator;

/**
 * Sorts nearest first by the distance stored at construction, not by the user's live position.
 */
public class zMapDistanceComparator implements Comparator<PokemonItem> {
    @Override
    public int compare(PokemonItem pkmI, PokemonItem t1) {
        return Integer.compare(pkmI.getDistance(), t1.getDistance());
    }
}

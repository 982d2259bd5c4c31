package com.valravo.poke_suspension.Object;

import java.util.Comparator;

/**
 * Sorts nearest first by the distance stored at construction, not by the user's live position.
 */
public class zMapDistanceComparator implements Comparator<PokemonItem> {
    @Override
    public int compare(PokemonItem pkmI, PokemonItem t1) {
        Integer distance1 = new Integer(pkmI.getDistance());
        Integer distance2  = new Integer(t1.getDistance());
        int compValue = distance1.compareTo(distance2);
        return compValue;
    }
}

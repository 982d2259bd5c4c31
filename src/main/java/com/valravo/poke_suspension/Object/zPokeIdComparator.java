package com.valravo.poke_suspension.Object;

import java.util.Comparator;

/**
 * Sorts by ascending Pokemon id; entries with equal ids compare as equal.
 */
public class zPokeIdComparator implements Comparator<PokemonItem> {
    @Override
    public int compare(PokemonItem pkmI, PokemonItem t1) {
        Integer tItem1 = new Integer(pkmI.getId());
        Integer tItem2  = new Integer(t1.getId());
        int compValue = tItem1.compareTo(tItem2);
        return compValue;
    }
}

package com.valravo.poke_suspension.Object;

import java.util.Comparator;

/**
 * Sorts by ascending Pokemon id; entries with equal ids compare as equal.
 */
public class zPokeIdComparator implements Comparator<PokemonItem> {
    @Override
    public int compare(PokemonItem pkmI, PokemonItem t1) {
        return Integer.compare(pkmI.getId(), t1.getId());
    }
}

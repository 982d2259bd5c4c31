/*
 * Orders items by the sum of their three iv values, highest first, because item2's sum is compared
 * before item1's. Sums of 45 and 30 put the 45 first.
 */
package com.valravo.poke_suspension.Object;

import java.util.Comparator;

public class zPokeIVComparator implements Comparator<PokemonItem> {
    @Override
    public int compare(PokemonItem item1, PokemonItem item2) {
        return Integer.compare(item2.getIvStamina() + item2.getIvAttack() + item2.getIvDefense(),
                item1.getIvStamina() + item1.getIvAttack() + item1.getIvDefense());
    }
}

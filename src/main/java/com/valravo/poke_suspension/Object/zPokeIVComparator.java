package com.valravo.poke_suspension.Object;

import java.util.Comparator;

public class zPokeIVComparator implements Comparator<PokemonItem> {
    @Override
    public int compare(PokemonItem pkmI, PokemonItem t1) {
        // The operands are swapped, so the highest attack plus defense plus stamina sorts first.
        return Integer.compare(t1.getIvStamina() + t1.getIvAttack() + t1.getIvDefense(),
                pkmI.getIvStamina() + pkmI.getIvAttack() + pkmI.getIvDefense());
    }
}

package com.valravo.poke_suspension.Object;

import java.util.Comparator;

public class zPokeIVComparator implements Comparator<PokemonItem> {
    @Override
    public int compare(PokemonItem pkmI, PokemonItem t1) {
        Integer tItem1 = new Integer(pkmI.getIvStamina()+pkmI.getIvAttack()+pkmI.getIvDefense());
        Integer tItem2  = new Integer(t1.getIvStamina()+t1.getIvAttack()+t1.getIvDefense());
        // The operands are swapped, so the highest attack plus defense plus stamina sorts first.
        int compValue = tItem2.compareTo(tItem1);
        return compValue;
    }
}

package com.valravo.poke_suspension.Object;

import com.a.a.a.a.b.a;

public class xPickEntity extends a {
    PokemonItem pokemonItem;
    public xPickEntity(PokemonItem pokemonItem){
        super(pokemonItem);
        this.pokemonItem = pokemonItem;
    }

    /**
     * Builds an entity with no PokemonItem, so getPokemonItem returns null until one is set.
     */
    public xPickEntity(boolean _b, String _s) {
        super(_b, _s);
    }

    public PokemonItem getPokemonItem() {
        return pokemonItem;
    }

    public void setPokemonItem(PokemonItem pokemonItem) {
        this.pokemonItem = pokemonItem;
    }
}

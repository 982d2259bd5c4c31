/*
 * Adapts a PokemonItem to the SectionEntity base, so a sectioned list can mix item rows and header
 * rows. Header rows built with the boolean-and-string constructor leave pokemonItem null.
 */
package com.valravo.poke_suspension.Object;

import com.chad.library.adapter.base.entity.SectionEntity;

public class xPickEntity extends SectionEntity {
    PokemonItem pokemonItem;
    public xPickEntity(PokemonItem pokemonItem){
        super(pokemonItem);
        this.pokemonItem = pokemonItem;
    }

    public xPickEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public PokemonItem getPokemonItem() {
        return pokemonItem;
    }

    public void setPokemonItem(PokemonItem pokemonItem) {
        this.pokemonItem = pokemonItem;
    }
}

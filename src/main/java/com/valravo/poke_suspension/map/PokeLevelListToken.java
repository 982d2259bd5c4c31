/*
 * Gson type token that captures List<PokeLevel>, so the pokelevel.json array parses with its
 * element type; it holds the listener that creates it.
 */
package com.valravo.poke_suspension.map;

import com.valravo.poke_suspension.Json.PokeLevel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PokeLevelListToken extends TypeToken<List<PokeLevel>> {
    final ResetConfirmListener outer;

    PokeLevelListToken(ResetConfirmListener outer){
        this.outer = outer;
    }
}

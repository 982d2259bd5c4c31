package com.valravo.poke_suspension;

import com.valravo.poke_suspension.Json.PokeName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<PokeName> at runtime for Gson's fromJson.
 */
class PokeNameListTypeToken extends TypeToken<List<PokeName>> {
    final MainActivity activity;

    PokeNameListTypeToken(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

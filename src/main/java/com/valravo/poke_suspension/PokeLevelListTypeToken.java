package com.valravo.poke_suspension;

import com.valravo.poke_suspension.Json.PokeLevel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<PokeLevel> at runtime for Gson's fromJson.
 */
class PokeLevelListTypeToken extends TypeToken<List<PokeLevel>> {
    final MainActivity activity;

    PokeLevelListTypeToken(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

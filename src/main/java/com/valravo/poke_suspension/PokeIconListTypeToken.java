package com.valravo.poke_suspension;

import com.valravo.poke_suspension.Json.PokeIcon;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<PokeIcon> at runtime for Gson's fromJson.
 */
class PokeIconListTypeToken extends TypeToken<List<PokeIcon>> {
    final MainActivity activity;

    PokeIconListTypeToken(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

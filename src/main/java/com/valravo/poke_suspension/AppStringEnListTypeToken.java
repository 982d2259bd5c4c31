/*
 * Captures the generic type List<AppString> so that Gson can parse the English app-strings asset
 * into a list; it keeps the activity that created it.
 */
package com.valravo.poke_suspension;

import com.valravo.poke_suspension.Json.AppString;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppStringEnListTypeToken extends TypeToken<List<AppString>> {
    final MainActivity activity;

    AppStringEnListTypeToken(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

/*
 * Gson type token that captures List<AppString>, so the appString_en.json table parses with its
 * element type; it holds the listener that creates it.
 */
package com.valravo.poke_suspension.map;

import com.valravo.poke_suspension.Json.AppString;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppStringListTokenEn extends TypeToken<List<AppString>> {
    final LanguageSelectListener outer;

    AppStringListTokenEn(LanguageSelectListener outer){
        this.outer = outer;
    }
}

/*
 * Stateless static helpers. toPokemonItem reads AppConfig.language and the loaded name list, so
 * names come out empty until both are set.
 */
package com.valravo.poke_suspension.util;

import com.valravo.poke_suspension.Object.DreamerItem;
import com.valravo.poke_suspension.Object.PokemonItem;

/**
 * Turns server items into the items the map, the cards and the notifications show.
 */
public class ItemConverter {
    /**
     * The server's time is in milliseconds; PokemonItem keeps seconds.
     */
    public static PokemonItem toPokemonItem(DreamerItem item) {
        // Integer division truncates the time: 1999 ms gives 1 s. The id is passed twice, once as
        // the id and again as the sixth argument.
        return new PokemonItem(item.getId(), AppUtils.getPokeName(item.getId(), AppConfig.language), item.getLat(), item.getLon(),
                item.getTime() / 1000, item.getId(), item.getG(), item.getF(), item.getT());
    }

    /**
     * Delimited on both ends, so that one key never matches inside another in AppConfig.cachedKey.
     */
    public static String toKey(DreamerItem item) {
        // For example, id 25 at 1.5, 2.5 with time 100 gives ";25,1.5,2.5,100;".
        return ";" + item.getId() + "," + item.getLat() + "," + item.getLon() + "," + item.getTime() + ";";
    }
}

/*
 * Gson TypeToken subclass that keeps the List<DreamerItem> type so ItemParser can deserialize a
 * JSON array.
 */
package com.valravo.poke_suspension.map;

import com.valravo.poke_suspension.Object.DreamerItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ItemListType extends TypeToken<List<DreamerItem>> {
    final ItemParser outer;

    ItemListType(ItemParser outer) {
        super();
        this.outer = outer;
    }
}

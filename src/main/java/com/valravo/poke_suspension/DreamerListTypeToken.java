/*
 * Captures List<DreamerItem> so that Gson can turn the "pokemon2" field of a pushed message into a
 * typed list; it keeps a reference to the messaging service.
 */
package com.valravo.poke_suspension;

import com.valravo.poke_suspension.Object.DreamerItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DreamerListTypeToken extends TypeToken<List<DreamerItem>> {
    final FirebaseMessagingService service;

    DreamerListTypeToken(FirebaseMessagingService firebaseMessagingService) {
        this.service = firebaseMessagingService;
    }
}

/*
 * Wraps the list of DreamerItem entries; getPokemon returns the held list itself, or null if it
 * was never set.
 */
package com.valravo.poke_suspension.Object;

import java.util.List;

/**
 * The server's answer to a locate request.
 */
public class NearbyItem {
    private List<DreamerItem> pokemon;

    public List<DreamerItem> getPokemon() {
        return pokemon;
    }
}

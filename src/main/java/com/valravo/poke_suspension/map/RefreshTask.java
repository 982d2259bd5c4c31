/*
 * Runnable that, once posted to MapFragment's handler, refreshes the card list and reclusters
 * markers while the map is ready and items exist.
 */
package com.valravo.poke_suspension.map;

import com.valravo.poke_suspension.util.AppConfig;

class RefreshTask implements Runnable {
    final MapFragment owner;

    RefreshTask(MapFragment owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.mapReady && AppConfig.pokemonItems.size() > 0) {
            if (owner.pokemonAdapter != null) {
                owner.pokemonAdapter.notifyDataSetChanged();
            }
            if (owner.clusterManager != null) {
                owner.clusterManager.cluster();
            }
        }
        // Reposts itself every 1000 ms even when it skipped the refresh.
        owner.handler.postDelayed(this, 1000L);
    }
}

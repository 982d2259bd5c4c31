/*
 * Handles the reply to the one-time auto-locate request that MapFragment.onLocationChanged sends.
 * It marks the status text as located and parses the JSON into a NearbyItem. If that lists any
 * Pokémon and no float window is open, it shows them in a NearbyDialog. It always finishes by
 * starting the fragment's full nearby scan.
 */
package com.valravo.poke_suspension.map;

import com.valravo.poke_suspension.FloatWindow.FloatWindowManager;
import com.valravo.poke_suspension.Object.NearbyItem;
import com.valravo.poke_suspension.util.JsonCallback;
import com.valravo.poke_suspension.dialog.NearbyDialog;
import com.google.gson.Gson;

/* package */ class LocateAndRefreshCallback implements JsonCallback {
    /**
     * The fragment whose status text, context and fetchNearby this callback uses; it is set once
     * and never replaced.
     */
    final MapFragment fragment;

    /* package */ LocateAndRefreshCallback(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String json) {
        fragment.notifyText.setText("定位完成");

        Gson gson = new Gson();
        NearbyItem nearbyItem = gson.fromJson(json, NearbyItem.class);

        // Gson gives null for empty input, so the null check covers an empty reply as well as an
        // empty Pokémon list.
        if (nearbyItem != null && nearbyItem.getPokemon().size() > 0) {
            if (!FloatWindowManager.isShowing()) {
                // Catching here means a failure to show the dialog cannot stop the fetchNearby
                // call below.
                try {
                    new NearbyDialog(fragment.context, nearbyItem.getPokemon()).show();

                } catch (Exception e) {}
            }
        }

        fragment.fetchNearby();
    }
}

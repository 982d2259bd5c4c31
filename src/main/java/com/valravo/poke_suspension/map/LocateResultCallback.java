/*
 * Handles the reply to the locate request sent by the find-me button. It starts the fragment's
 * full nearby scan first, then marks the status text as located. It then parses the JSON into a
 * NearbyItem and, when that lists any Pokémon and no float window is open, shows them in a
 * NearbyDialog.
 */
package com.valravo.poke_suspension.map;

import com.valravo.poke_suspension.FloatWindow.FloatWindowManager;
import com.valravo.poke_suspension.Object.NearbyItem;
import com.valravo.poke_suspension.util.JsonCallback;
import com.valravo.poke_suspension.dialog.NearbyDialog;
import com.google.gson.Gson;

/* package */ class LocateResultCallback implements JsonCallback {
    final MapFragment fragment;

    /* package */ LocateResultCallback(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String json) {
        // Calling fetchNearby before parsing lets the scan start even if parsing the JSON or
        // showing the dialog throws.
        fragment.fetchNearby();

        fragment.notifyText.setText("定位完成");

        Gson gson = new Gson();
        NearbyItem nearbyItem = gson.fromJson(json, NearbyItem.class);

        // A null result from Gson, such as for an empty reply, or an empty Pokémon list skips the
        // dialog.
        if (nearbyItem != null && nearbyItem.getPokemon().size() > 0) {
            if (!FloatWindowManager.isShowing()) {
                NearbyDialog dialog = new NearbyDialog(fragment.context, nearbyItem.getPokemon());
                dialog.show();
            }
        }
    }
}

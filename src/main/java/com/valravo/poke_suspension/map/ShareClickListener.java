/*
 * Builds a plain-text description of a sighting, with id, name, remaining time, coordinates and
 * fixed app strings, and offers it through the system share chooser from the owning MapFragment.
 */
package com.valravo.poke_suspension.map;

import android.content.Intent;
import android.view.View;

import com.valravo.poke_suspension.Object.PokemonItem;
import com.valravo.poke_suspension.util.AppUtils;

class ShareClickListener implements View.OnClickListener {
    final PokemonCardAdapter adapter;
    final PokemonItem item;

    ShareClickListener(PokemonCardAdapter adapter, PokemonItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view) {
        String poke = "";
        // A positive creation time means the remaining time is formatted from getTimeLeft.
        // Otherwise fixed text replaces the time, and the rest of the message is unchanged.
        if (item.getCreatTime() > 0L) {
            poke = (new StringBuilder())
                    .append(AppUtils.getAppString(11)).append(item.getId()).append(" ").append(item.getName())
                    .append(AppUtils.getAppString(12)).append(AppUtils.formatTime(item.getTimeLeft()))
                    .append(AppUtils.getAppString(13)).append(item.getLat()).append(",").append(item.getLon())
                    .append(AppUtils.getAppString(14))
                    .append(AppUtils.getAppString(15))
                    .append(AppUtils.getAppString(16)).toString();
        } else {
            poke = (new StringBuilder())
                    .append(AppUtils.getAppString(11)).append(item.getId()).append(" ").append(item.getName())
                    .append(AppUtils.getAppString(12)).append("櫻花怪3分內消失")
                    .append(AppUtils.getAppString(13)).append(item.getLat()).append(",").append(item.getLon())
                    .append(AppUtils.getAppString(14))
                    .append(AppUtils.getAppString(15))
                    .append(AppUtils.getAppString(16)).toString();
        }

        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, poke);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser shows the app picker on every share, titled with app string 17.
        adapter.owner.startActivity(Intent.createChooser(intent, AppUtils.getAppString(17)));
    }
}

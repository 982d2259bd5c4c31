/*
 * Handles a choice in PickFragment's level dialog: it saves the chosen level for the id, rebuilds
 * the pick list so the card moves to its new section, then closes the dialog.
 */
package com.valravo.poke_suspension.map;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.poke_suspension.util.AppUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

class LevelPickListener implements OnOperItemClickL {
    final PickFragment page;
    final NormalListDialog dialog;
    final int pokeId;

    LevelPickListener(PickFragment page, int pokeId, NormalListDialog dialog) {
        this.page = page;
        this.pokeId = pokeId;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0..4 maps to S..D, which must match the entry order built in showLevelDialog.
        String[] pokeLevelArr = new String[]{"S", "A", "B", "C", "D"};
        AppUtils.savePokeLevel(page.activity, pokeId, pokeLevelArr[position]);
        if (page.adapter != null) page.adapter.setNewData(page.buildPickList());
        dialog.cancel();
    }
}

/*
 * Confirm handler of the level reset dialog. It reads the default levels from the pokelevel.json
 * asset, writes each one back through AppUtils.savePokeLevel, closes the reset dialog, and then
 * shows a one-button notice.
 */
package com.valravo.poke_suspension.map;

import android.graphics.Color;

import com.valravo.poke_suspension.Json.PokeLevel;
import com.valravo.poke_suspension.util.AppUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;

import java.util.List;

class ResetConfirmListener implements OnBtnClickL {
    final SettingFragment fragment;
    final MaterialDialog dialog;

    ResetConfirmListener(SettingFragment fragment, MaterialDialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Restore every level from the bundled defaults
        Gson gson = new Gson();
        String pokeLevelJson = AppUtils.readAsset(fragment.activity,  "pokelevel.json");
        List<PokeLevel> pokeLevelList = gson.fromJson(pokeLevelJson, new PokeLevelListToken(this).getType());
        // Each level is stored under its pokemon id, so ids that do not appear in the asset are
        // not touched by this loop.
        for(PokeLevel pokeLevel : pokeLevelList){
            AppUtils.savePokeLevel(fragment.activity, pokeLevel.getPokemon_id(), pokeLevel.getLevel());
        }
        // Closed before the notice is built, so the two dialogs are never on screen together.
        dialog.dismiss();

        MaterialDialog hintDialog = new MaterialDialog(fragment.context).btnNum(1)
                .title(AppUtils.getAppString(23)).titleTextColor(Color.parseColor("#38B99e"))
                .btnTextColor(Color.parseColor("#38B99e"));
        hintDialog.content(AppUtils.getAppString(24)).btnText(AppUtils.getAppString(7)).show();

    }
}

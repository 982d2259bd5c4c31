/*
 * Handles a choice in the language list. It stores a language code, replaces AppConfig.appStrings
 * with the matching bundled JSON string table, and shows the chosen name on the fragment's
 * language button before cancelling the list.
 */
package com.valravo.poke_suspension.map;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.google.gson.Gson;

class LanguageSelectListener implements OnOperItemClickL {
    final SettingFragment fragment;
    final NormalListDialog languageDialog;

    LanguageSelectListener(SettingFragment fragment, NormalListDialog languageDialog){
        this.fragment = fragment;
        this.languageDialog = languageDialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        Gson gson = new Gson();
        // Positions follow SettingFragment.languageNames, which has two entries, so only 0 and 1
        // occur.
        switch(position) {
            case 0:
                // Code 4 is the value that onViewCreated maps back to list index 0; any other
                // stored code maps to index 1.
                AppUtils.saveLanguage(fragment.activity, 4);
                AppConfig.appStrings = gson.fromJson(
                        AppUtils.readAsset(fragment.activity, "appString_tw.json"),
                        new AppStringListTokenTw(this).getType()
                );
                break;
            case 1:
                AppUtils.saveLanguage(fragment.activity, 9);
                AppConfig.appStrings = gson.fromJson(
                        AppUtils.readAsset(fragment.activity, "appString_en.json"),
                        new AppStringListTokenEn(this).getType()
                );
                break;
        }
        // Read back from storage instead of being set here, so AppConfig.language holds whatever
        // saveLanguage persisted.
        AppConfig.language = AppUtils.getLanguage(fragment.activity);
        // The same position indexes the name array that built the dialog, so the label matches the
        // chosen row.
        fragment.languageButton.setText(fragment.languageNames[position]);
        languageDialog.cancel();
    }
}

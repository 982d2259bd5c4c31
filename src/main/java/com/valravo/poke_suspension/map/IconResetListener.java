/*
 * Second-button handler of the icon prompt: it starts the download chain at selectedIconIndex,
 * which showResetDialog has just set to 0, and then closes the dialog.
 */
package com.valravo.poke_suspension.map;

import com.flyco.dialog.listener.OnBtnClickL;

class IconResetListener implements OnBtnClickL {
    final SettingFragment fragment;

    IconResetListener(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onBtnClick() {
        fragment.loadIcon(fragment.selectedIconIndex);
        fragment.confirmDialog.dismiss();
    }
}

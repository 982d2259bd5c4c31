/*
 * Cancel handler of the level reset dialog: it closes only that dialog and leaves every stored
 * level as it was.
 */
package com.valravo.poke_suspension.map;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

class ResetCancelListener implements OnBtnClickL {
    final SettingFragment fragment;
    final MaterialDialog dialog;

    ResetCancelListener(SettingFragment fragment, MaterialDialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }

}

/*
 * First-button handler for the fragment's shared confirmDialog: it only closes the dialog, so no
 * icon download starts.
 */
package com.valravo.poke_suspension.map;

import com.flyco.dialog.listener.OnBtnClickL;

class ConfirmDialogCancelListener implements OnBtnClickL {
    final SettingFragment fragment;

    ConfirmDialogCancelListener(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onBtnClick() {
        fragment.confirmDialog.dismiss();
    }
}

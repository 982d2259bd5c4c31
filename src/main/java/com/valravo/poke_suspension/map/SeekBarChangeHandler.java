/*
 * One listener serves both of the fragment's seek bars and tells them apart by view id. Each
 * change updates that bar's label, persists the value, and mirrors it into AppConfig.
 */
package com.valravo.poke_suspension.map;

import android.widget.SeekBar;

import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;

class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    final SettingFragment fragment;

    SeekBarChangeHandler(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()){
            case R.id.setting_NotifySeek:
                fragment.notifySeekText.setText(progress+"公里");
                AppUtils.saveNotifyDistance(fragment.activity, progress);
                AppConfig.notifyDistance = progress;
                break;
            case R.id.setting_IconSizeSeek:
                fragment.iconSizeText.setText(progress+"倍");
                AppUtils.saveIconSize(fragment.activity, progress);
                AppConfig.iconSize = progress;
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

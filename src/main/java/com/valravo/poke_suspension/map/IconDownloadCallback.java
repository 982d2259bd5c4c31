/*
 * Continues the one-at-a-time icon download that IconResetListener starts. Each finished file
 * advances the fragment's selectedIconIndex and starts the next file through loadIcon, so only one
 * download is in flight. When the index passes the end of AppConfig.pokeIcons, the download button
 * is re-enabled and a one-button completion notice opens.
 */
package com.valravo.poke_suspension.map;

import android.graphics.Color;

import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;
import com.valravo.poke_suspension.util.DownloadListener;
import com.flyco.dialog.widget.MaterialDialog;

import java.io.File;

class IconDownloadCallback implements DownloadListener {
    final SettingFragment fragment;

    IconDownloadCallback(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onProgress(float newspeed, long bytesUpdated) {
    }

    @Override
    public void onComplete(File localFile) {
        // Move on to the next icon, or report completion once all are downloaded
        fragment.selectedIconIndex++;
        // Example with three icons: after file 0 the index is 1 and the label ends in 1/3; after
        // file 1 it ends in 2/3. After file 2 the index is 3, which is not below 3, so the else
        // branch runs.
        if(fragment.selectedIconIndex < AppConfig.pokeIcons.size()) {
            if(fragment.downloadButton !=null) {
                // Kept disabled while files remain, so a click cannot reopen the prompt, whose
                // showResetDialog would set the shared index back to 0 mid-chain.
                fragment.downloadButton.setEnabled(false);
                fragment.downloadButton.setText(AppUtils.getAppString(29) + fragment.selectedIconIndex + "/" + AppConfig.pokeIcons.size());
                fragment.downloadButton.setTextColor(Color.parseColor("#EF5350"));

            }
            fragment.loadIcon(fragment.selectedIconIndex);
        }
        else{
            if(fragment.downloadButton !=null) {
                // Re-enabled and restored to its idle label and black text only after the last
                // file.
                fragment.downloadButton.setEnabled(true);
                fragment.downloadButton.setText(AppUtils.getAppString(30));
                fragment.downloadButton.setTextColor(Color.parseColor("#000000"));
            }
            MaterialDialog hintDialog = new MaterialDialog(fragment.context).btnNum(1)
                    .title(AppUtils.getAppString(23)).titleTextColor(Color.parseColor("#38B99e"))
                    .btnTextColor(Color.parseColor("#38B99e"));
            hintDialog.content(AppUtils.getAppString(31)).btnText(AppUtils.getAppString(7)).show();
        }
    }
}

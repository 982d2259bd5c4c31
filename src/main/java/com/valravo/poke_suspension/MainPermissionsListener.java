/*
 * Receives Dexter's result for the two location permissions that MainActivity requests on Android
 * 6.0 and later. It continues the request without showing any rationale. When every permission is
 * granted, it takes the same agreement branch as onCreate. A single denial finishes the activity.
 */
package com.valravo.poke_suspension;

import com.valravo.poke_suspension.util.AppUtils;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class MainPermissionsListener implements MultiplePermissionsListener {
    final MainActivity activity;

    MainPermissionsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continuing at once lets the system ask again, with no explanation screen in between.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            if (AppUtils.needsAgreement(this.activity)) {
                this.activity.initViews();
                this.activity.loadPokeLevels();
            } else {
                this.activity.openNextScreen();
            }
        } else {
            this.activity.finish();
        }
    }
}

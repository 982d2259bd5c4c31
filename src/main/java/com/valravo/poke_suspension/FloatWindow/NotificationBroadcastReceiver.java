/*
 * Shuts down the floating window feature on one broadcast action: it stops FloatWindowService
 * first, then hides the icon through FloatWindowManager.
 */
package com.valravo.poke_suspension.FloatWindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A tap on FloatWindowService's notification ("click to leave") stops the service and removes the
 * floating icon.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant comes first, so a null action does not throw; any other action does
        // nothing.
        if ("notification_clicked".equals(intent.getAction())) {
            context.stopService(new Intent(context, FloatWindowService.class));
            FloatWindowManager.hide(context);
        }
    }
}

/*
 * On each start command, puts itself in the foreground with id 1001 and an empty Notification,
 * then binds to itself with BIND_AUTO_CREATE. On API 18 and above it first starts
 * KeepLiveInnerService. The connection it binds with does nothing.
 */
package com.valravo.poke_suspension;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class KeepLiveService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means that a client binding here, including this service's own bind,
        // never gets onServiceConnected.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(1001, new Notification());
        } else {
            startService(new Intent(this, KeepLiveInnerService.class));
            startForeground(1001, new Notification());
        }
        bindService(new Intent(this, KeepLiveService.class), new KeepLiveServiceConnection(this), BIND_AUTO_CREATE);
        // Returns the start mode that the Service superclass chooses.
        return super.onStartCommand(intent, flags, startId);
    }
}

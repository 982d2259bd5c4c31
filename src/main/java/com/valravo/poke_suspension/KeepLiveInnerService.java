/*
 * On each start it calls startForeground with id 1001 and a bare Notification, then stops itself
 * at once within the same onStartCommand.
 */
package com.valravo.poke_suspension;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Goes foreground with KeepLiveService's notification id and stops, taking that notification
 * with it while KeepLiveService stays in the foreground.
 */
public class KeepLiveInnerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1001, new Notification());
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}

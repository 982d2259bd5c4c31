/*
 * Connection used for KeepLiveService's bind to itself; both callbacks are empty, so the binder is
 * never read, and it keeps the service that created it.
 */
package com.valravo.poke_suspension;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class KeepLiveServiceConnection implements ServiceConnection {
    final KeepLiveService service;

    KeepLiveServiceConnection(KeepLiveService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}

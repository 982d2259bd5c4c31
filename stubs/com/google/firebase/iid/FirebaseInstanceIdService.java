// Stand-in for Firebase instance ids (a push and sign-in service): the service told of a new
// token; nothing refreshes the token here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Nothing here ever calls this; Firebase calls it when the token is replaced.
     */
    public void onTokenRefresh() {
    }
}

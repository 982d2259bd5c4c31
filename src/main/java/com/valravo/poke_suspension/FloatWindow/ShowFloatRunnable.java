/*
 * Runs on the service's handler thread. It shows the icon through the application context only
 * while FullActivity is not in front, and logs on every tick.
 */
package com.valravo.poke_suspension.FloatWindow;

import android.util.Log;

class ShowFloatRunnable implements Runnable {

    final FloatPollTask task;

    ShowFloatRunnable(FloatPollTask task){
        this.task = task;
    }

    @Override public void run() {
        if(!FloatWindowService.isForeground){
            FloatWindowManager.show(task.service.getApplicationContext());
        }
        Log.e("UP", "UP");
    }
}

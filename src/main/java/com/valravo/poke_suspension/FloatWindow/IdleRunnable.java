/*
 * Posted when the overlay already exists; it does nothing.
 */
package com.valravo.poke_suspension.FloatWindow;

class IdleRunnable implements Runnable {

    final FloatPollTask task;

    IdleRunnable (FloatPollTask task){
        this.task = task;
    }

    @Override public void run(){}
}

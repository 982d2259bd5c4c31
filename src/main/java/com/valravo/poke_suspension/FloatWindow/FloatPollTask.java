/*
 * Timer task that, on each tick, posts to the service's main-thread handler: ShowFloatRunnable
 * when no overlay exists, otherwise the do-nothing IdleRunnable.
 */
package com.valravo.poke_suspension.FloatWindow;

import java.util.TimerTask;

class FloatPollTask extends TimerTask {

    final FloatWindowService service;

    FloatPollTask(FloatWindowService service){
        this.service = service;
    }

    @Override public void run(){
        if(!FloatWindowManager.isShowing())
            service.handler.post(new ShowFloatRunnable(this));
        else if(FloatWindowManager.isShowing())
            service.handler.post(new IdleRunnable(this));
    }
}

/*
 * Foreground service that keeps a notification up and runs a half-second timer whose ticks re-add
 * the floating icon while FullActivity is away. Starting it also starts KeepLiveService.
 * Destroying it removes the notification and cancels the timer.
 */
package com.valravo.poke_suspension.FloatWindow;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.valravo.poke_suspension.KeepLiveService;
import com.valravo.poke_suspension.R;

import java.util.Timer;

public class FloatWindowService extends Service{

    /**
     * Shared with FullActivity and ShowFloatRunnable. It is true while the full screen is in
     * front, which stops the icon from being shown.
     */
    public static boolean isForeground = true;

    private Timer timer;
    /**
     * Created on the service's main thread, so runnables posted here by the timer run on that
     * thread.
     */
    Handler handler = new Handler();

    public IBinder onBind(Intent intent){return null;}

    @Override
    public void onDestroy(){
        stopForeground(true);
        if(timer != null){timer.cancel(); timer = null;}
        super.onDestroy();
    }

    @Override public int onStartCommand(Intent intent , int flags, int startId){

        Intent notificationIntent = new Intent(this, NotificationBroadcastReceiver.class);
        notificationIntent.setAction("notification_clicked");
        // Each start uses its startId as both the notification id and the broadcast's type extra.
        notificationIntent.putExtra("type", startId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        startForeground(startId, new Notification.Builder(this)
                .setAutoCancel(true)
                .setContentTitle("追夢人運行中...")
                .setContentText("點擊離開")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .build());

        startService(new Intent(this, KeepLiveService.class));

        // Repeated starts keep a single timer, which fires at once and then every 500 ms.
        if(timer == null){
            timer = new Timer();
            timer.scheduleAtFixedRate(new FloatPollTask(this), 0, 500);
        }

        return super.onStartCommand(intent, flags, startId);
    }

}

/*
 * Drives the floating icon under Robolectric. FloatWindowService is started through a
 * ServiceController, the icon it shows is read from FloatWindowManager's static fields by
 * reflection and touched directly, and the shadow application records which services and
 * activities each step starts or stops. Showing and hiding are read back through the static
 * FloatWindowManager.isShowing, and drags through the shared layout params. Other tests refuse the
 * first addView and check the notification tap and the KeepLive services.
 */
package com.valravo.poke_suspension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.valravo.poke_suspension.Activity.FullActivity;
import com.valravo.poke_suspension.FloatWindow.FloatIconView;
import com.valravo.poke_suspension.FloatWindow.FloatWindowManager;
import com.valravo.poke_suspension.FloatWindow.FloatWindowService;
import com.valravo.poke_suspension.FloatWindow.NotificationBroadcastReceiver;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest extends AppTestSupport {
    Application app = RuntimeEnvironment.getApplication();
    ServiceController<FloatWindowService> controller;


    @After
    public void tearDown() {
        // Only the tests that start FloatWindowService assign controller, and JUnit makes a new
        // instance for each test, so it is null for the others; destroying it ends the service's
        // lifecycle before the next test runs.
        if (controller != null) controller.destroy();
    }

    /**
     * Sends one synthetic event straight to onTouchEvent, with no window dispatch; the given
     * coordinates become the event's x and y, and both times are now.
     */
    static void touch(FloatIconView view, int action, float rawX, float rawY) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, rawX, rawY, 0);
        view.onTouchEvent(event);
    }

    @Test
    public void serviceKeepsTheIconWhichDragsAndOpensTheScreen() throws Exception {
        // isForeground is static and shared across tests, so it is set here rather than left to
        // the order the tests run in.
        FloatWindowService.isForeground = false;
        controller = Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 1);
        // The icon may not be showing yet when startCommand returns, so the check polls isShowing.
        AppTestSupport.waitFor(FloatWindowManager::isShowing);
        assertEquals(KeepLiveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // These are the very objects the manager moves, so params shows each drag as soon as it
        // happens.
        FloatIconView icon = ReflectionHelpers.getStaticField(FloatWindowManager.class, "floatView");
        WindowManager.LayoutParams params = ReflectionHelpers.getStaticField(FloatWindowManager.class, "layoutParams");
        assertEquals(120, params.width);
        // A drag from (100, 100) to (300, 400) moves 200 px right and leaves params.x at 200; a
        // move this long counts as a drag, so no activity starts.
        touch(icon, MotionEvent.ACTION_DOWN, 100, 100);
        touch(icon, MotionEvent.ACTION_MOVE, 300, 400);
        touch(icon, MotionEvent.ACTION_UP, 300, 400);
        assertEquals(200, params.x);
        assertNull(shadowOf(app).getNextStartedActivity());

        // A press released only 5 px away counts as a tap: it opens FullActivity and hides the
        // icon.
        touch(icon, MotionEvent.ACTION_DOWN, 300, 400);
        touch(icon, MotionEvent.ACTION_UP, 305, 405);
        assertEquals(FullActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(FloatWindowManager.isShowing());
    }

    @Test
    public void anIconTheSystemRefusesIsShownOnTheNextPoll() {
        WindowManager real = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        boolean[] refused = {false};
        // The proxy forwards every WindowManager call to the real one, except the first addView,
        // which throws BadTokenException.
        WindowManager refusingOnce = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addView") && !refused[0]) {
                        refused[0] = true;
                        throw new WindowManager.BadTokenException("overlay type refused");
                    }
                    return method.invoke(real, args);
                });
        // Only WINDOW_SERVICE lookups are redirected; everything else comes from the real
        // application.
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return Context.WINDOW_SERVICE.equals(name) ? refusingOnce : super.getSystemService(name);
            }
        };

        // The first show meets the refusal and must leave the icon hidden without throwing;
        // calling show again succeeds.
        FloatWindowManager.show(context);
        assertFalse(FloatWindowManager.isShowing());
        FloatWindowManager.show(context);
        assertTrue(FloatWindowManager.isShowing());
    }

    @Test
    public void notificationTapStopsTheServiceAndHidesTheIcon() throws Exception {
        FloatWindowService.isForeground = false;
        controller = Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 1);
        AppTestSupport.waitFor(FloatWindowManager::isShowing);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        // The tap is replayed by handing the notification's saved content intent straight to the
        // receiver.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();

        new NotificationBroadcastReceiver().onReceive(app, tap);
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(FloatWindowManager.isShowing());
    }

    @Test
    public void keepLiveServiceStaysInFrontWhileItsInnerServiceLeaves() {
        // KeepLiveService goes foreground with id 1001 and starts KeepLiveInnerService; the inner
        // service is built from that recorded intent, posts under the same id and then stops
        // itself.
        KeepLiveService keepLive = Robolectric.buildService(KeepLiveService.class).create().startCommand(0, 1).get();
        assertEquals(1001, shadowOf(keepLive).getLastForegroundNotificationId());
        Intent inner = shadowOf(app).getNextStartedService();
        assertEquals(KeepLiveInnerService.class.getName(), inner.getComponent().getClassName());

        KeepLiveInnerService innerService = Robolectric.buildService(KeepLiveInnerService.class, inner).create().startCommand(0, 1).get();
        assertEquals(1001, shadowOf(innerService).getLastForegroundNotificationId());
        assertTrue(shadowOf(innerService).isStoppedBySelf());
    }
}

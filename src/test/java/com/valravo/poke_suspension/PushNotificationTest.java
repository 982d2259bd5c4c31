/*
 * Feeds data pushes to FirebaseMessagingService.onMessageReceived and counts what the shadow
 * NotificationManager has posted. Each push carries message "pokemon" and a JSON array of items
 * under pokemon2, and the items differ only in id, time and latitude. LATER floors now to a whole
 * second and adds 600_001 ms: at 5_432 ms it is 605_001. AppConfig's static switches are changed
 * partway through to show their effect on later pushes.
 */
package com.valravo.poke_suspension;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.valravo.poke_suspension.util.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends AppTestSupport {
    /** Ten minutes ahead, never a whole second: the app drops times that are multiples of 1000. */
    static final long LATER = System.currentTimeMillis() / 1000 * 1000 + 600_001;
    FirebaseMessagingService service;

    @Before
    public void setUp() {
        // Items all sit at longitude 120.4, so only latitude sets the distance: the 0.1° from 23.5
        // to 23.6 is about 11 km.
        AppConfig.myLocation.setLatitude(23.5);
        AppConfig.myLocation.setLongitude(120.4);
        service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
    }


    static String item(int id, double lat, long time) {
        return "{\"id\":" + id + ",\"time\":" + time + ",\"lat\":" + lat + ",\"lon\":120.4,\"g\":1,\"f\":2,\"t\":3}";
    }

    void push(String... items) {
        Map<String, String> data = new HashMap<>();
        data.put("message", "pokemon");
        data.put("pokemon2", "[" + String.join(",", items) + "]");
        service.onMessageReceived(new RemoteMessage(data));
    }

    NotificationManager manager() {
        return (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    List<Notification> posted() {
        return shadowOf(manager()).getAllNotifications();
    }

    @Test
    public void aNearItemIsNotifiedOnce() {
        // After cancelAll clears the tray, the same id and time pushed again posts nothing, so the
        // service remembers what it has already notified.
        push(item(25, 23.505, LATER));
        assertEquals(1, posted().size());
        manager().cancelAll();
        push(item(25, 23.505, LATER));
        assertEquals(0, posted().size());
    }

    @Test
    public void remapFiltersAndDistanceDecideWhatIsNotified() {
        // With notifyAudio off the one notification vibrates; once it is on, the next one uses the
        // default sound.
        AppConfig.notifyAudio = false;
        // 1265 becomes 25; 300 becomes 151, never notified; a time in whole seconds is dropped,
        // and so is an item 11 km away with a 2 km limit.
        push(item(1265, 23.501, LATER), item(300, 23.502, LATER), item(26, 23.503, 1_900_000_000_000L), item(27, 23.6, LATER));
        assertEquals(1, posted().size());
        assertEquals(Notification.DEFAULT_VIBRATE, posted().get(0).defaults);

        AppConfig.notifyAudio = true;
        // Raising notifyDistance to 20 lets through the 11 km item 27 that the 2 km limit dropped
        // above.
        AppConfig.notifyDistance = 20;
        push(item(27, 23.6, LATER));
        assertEquals(2, posted().size());
        assertEquals(Notification.DEFAULT_SOUND, posted().get(1).defaults);

        // A push with no message field is not a spawn push, and the service goes on.
        service.onMessageReceived(new RemoteMessage(new HashMap<>()));
        assertEquals(2, posted().size());

        // With autoNotify off, even a near, new item posts nothing.
        AppConfig.autoNotify = false;
        push(item(28, 23.504, LATER));
        assertEquals(2, posted().size());
    }
}

/*
 * A scripted walk with no assertions: it fails only if a step throws, and otherwise prints the
 * visible bounds, the shown count and cards after a refresh, the icon download result with the
 * saved files, and where the update check leads. Every wait is a fixed span of wall-clock time
 * pumped by run, not a condition.
 */
package com.valravo.poke_suspension.map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valravo.poke_suspension.Activity.FullActivity;
import com.valravo.poke_suspension.AppTestSupport;
import com.valravo.poke_suspension.Object.PokemonItem;
import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start on its host here, Robolectric: a first-time user launches MainActivity, agrees,
 * presses refresh on the map, downloads the icons and checks for an update, against the server
 * stand-in of stubs/server, reached through the JVM proxy settings. It prints what the screens
 * show. The test run leaves it out; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Idles the main looper every 20 ms until the span has passed, so callbacks posted from
     * background work keep running while real time goes by.
     */
    static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void start() throws Exception {
        FullActivity activity = AppTestSupport.startFullActivity().get();
        run(1500);
        System.out.println("visible bounds (swLat,swLng,neLat,neLng): " + AppUtils.getBounds(activity));

        activity.findViewById(R.id.fw_map_refersh).performClick();
        run(2000);
        System.out.println("count shown: " + ((TextView) activity.findViewById(R.id.fw_map_showCount)).getText());
        for (PokemonItem item : AppConfig.pokemonItems) {
            System.out.println("card: #" + item.getId() + " " + item.getName() + " at " + item.getLat() + "," + item.getLon());
        }

        // The settings page and its dialogs are reached through the helpers of PickFragmentTest
        // and SettingFragmentTest.
        SettingFragment settings = PickFragmentTest.page(activity, SettingFragment.class);
        settings.downloadButton.performClick();
        // Presses the dialog's button at index 1, as SettingFragmentTest.press counts them.
        SettingFragmentTest.press(ShadowDialog.getLatestDialog(), 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Polls up to 300 times at 100 ms, about 30 s, until a new dialog replaces the
        // confirmation.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == confirm; i++) run(100);
        System.out.println("after the download: " + SettingFragmentTest.contentOf(ShadowDialog.getLatestDialog())
                + ", icons saved: " + Arrays.toString(activity.getFilesDir().list()));

        settings.updateButton.performClick();
        run(2000);
        // The update check either starts an activity, whose data URI is printed, or shows a toast.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("update check: " + (store != null ? "opens " + store.getDataString() : ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Every setting lives in the one private preferences file returned by prefs, under a fixed key.
 * Each getter supplies its own default for a key that was never saved, and each save uses apply,
 * which writes in the background. The text lookups scan AppConfig's lists in order and return ""
 * when nothing matches, so they give nothing until those lists are filled. Small helpers for
 * distance, time text and icon paths sit alongside.
 */
package com.valravo.poke_suspension.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.valravo.poke_suspension.Json.AppString;
import com.valravo.poke_suspension.Json.PokeName;
import com.valravo.poke_suspension.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Saved settings (one preferences file) and lookups in the lists held by AppConfig.
 */
public class AppUtils {
    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences("poke_suspension", Context.MODE_PRIVATE);
    }

    /**
     * The whole asset file as UTF-8 text, or "" when it cannot be read.
     */
    public static String readAsset(Context context, String fileName) {
        // try-with-resources closes the asset stream even when a read fails.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoded only once all bytes are in, so a multi-byte character split across two
            // chunks stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean needsAgreement(Context context) {
        // The default is false, so a fresh install needs agreement until saveAgreement runs.
        return !prefs(context).getBoolean("agreement", false);
    }

    public static void saveAgreement(Context context) {
        prefs(context).edit().putBoolean("agreement", true).apply();
    }

    public static int getLanguage(Context context) {
        return prefs(context).getInt("language", 4);
    }

    public static void saveLanguage(Context context, int language) {
        prefs(context).edit().putInt("language", language).apply();
    }

    public static String getPokeLevel(Context context, int pokemonId) {
        // Each id has its own key; for example, id 25 reads "level_25", and an unsaved id gives
        // "D".
        return prefs(context).getString("level_" + pokemonId, "D");
    }

    public static void savePokeLevel(Context context, int pokemonId, String level) {
        prefs(context).edit().putString("level_" + pokemonId, level).apply();
    }

    public static String getPokeName(int pokemonId, int language) {
        for (PokeName pokeName : AppConfig.pokeNames) {
            // PokeName keeps both ids as strings, so the ints are turned to text before comparing;
            // id 25 in language 4 matches the entry holding "25" and "4". The first match wins.
            if (String.valueOf(pokemonId).equals(pokeName.getPokemon_id()) && String.valueOf(language).equals(pokeName.getLanguage_id())) {
                return pokeName.getName();
            }
        }
        return "";
    }

    public static String getAppString(int id) {
        for (AppString appString : AppConfig.appStrings) {
            // The first entry with the id wins; a later duplicate is never returned.
            if (appString.getId() == id) {
                return appString.getText();
            }
        }
        return "";
    }

    /**
     * Switches and check boxes are saved under their view id; an unsaved one is on.
     */
    public static boolean getSwitchState(Context context, int viewId) {
        // The key holds the numeric view id, so the saved state follows that id value.
        return prefs(context).getBoolean("switch_" + viewId, true);
    }

    public static void saveSwitchState(Context context, int viewId, boolean checked) {
        prefs(context).edit().putBoolean("switch_" + viewId, checked).apply();
    }

    public static int getNotifyDistance(Context context) {
        return prefs(context).getInt("notify_distance", 2);
    }

    public static void saveNotifyDistance(Context context, int distance) {
        prefs(context).edit().putInt("notify_distance", distance).apply();
    }

    public static int getIconSize(Context context) {
        return prefs(context).getInt("icon_size", 1);
    }

    public static void saveIconSize(Context context, int size) {
        prefs(context).edit().putInt("icon_size", size).apply();
    }

    public static int getNotifyLevel(Context context) {
        return prefs(context).getInt("notify_level", 0);
    }

    public static int getSkinIcon(Context context) {
        // The saved value is a drawable resource id, not an index into AppConfig.skinIcons; the
        // default is the first skin's id.
        return prefs(context).getInt("skin_icon", R.drawable.skin_1);
    }

    public static void saveSkinIcon(Context context, int skinIcon) {
        prefs(context).edit().putInt("skin_icon", skinIcon).apply();
    }

    /**
     * "swLat,swLng,neLat,neLng" of the map's last visible area.
     */
    public static String getBounds(Context context) {
        // Stored as one comma-joined string; the default is all zeros.
        return prefs(context).getString("bounds", "0,0,0,0");
    }

    public static void saveBounds(Context context, String bounds) {
        prefs(context).edit().putString("bounds", bounds).apply();
    }

    public static void saveCenterLocation(Context context, Location location) {
        // Joined with a comma, the form getSavedLocation splits back. Double.toString never writes
        // a comma, so the split always gives two parts.
        prefs(context).edit().putString("center", location.getLatitude() + "," + location.getLongitude()).apply();
    }

    public static Location getSavedLocation(Context context) {
        // A fixed default center applies when none was saved.
        String[] center = prefs(context).getString("center", "23.557994,120.472358").split(",");
        // The empty provider name means this Location only carries coordinates.
        Location location = new Location("");
        location.setLatitude(Double.parseDouble(center[0]));
        location.setLongitude(Double.parseDouble(center[1]));
        return location;
    }

    public static void saveUpperLeft(Context context, LatLng latLng) {
        // Same "lat,lng" form as the center, but under its own key.
        prefs(context).edit().putString("upper_left", latLng.latitude + "," + latLng.longitude).apply();
    }

    public static void saveLowerRight(Context context, LatLng latLng) {
        prefs(context).edit().putString("lower_right", latLng.latitude + "," + latLng.longitude).apply();
    }

    /**
     * Metres between two points.
     */
    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        // distanceBetween writes the metres into results[0]; a one-element array is enough because
        // bearings are only written into a longer array.
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    /**
     * Seconds as "mm:ss".
     */
    public static String formatTime(long seconds) {
        // Integer division: 125 gives "02:05" and 3600 gives "60:00", since minutes are not capped
        // at 59.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getIconFileName(int pokemonId) {
        // For example, id 25 gives "25.png".
        return pokemonId + ".png";
    }

    /**
     * Where NearbyFetcher.downloadFile saves the icon of that id.
     */
    public static String getImagePath(Context context, int pokemonId) {
        // Uses the internal files dir, the same dir downloadFile writes to, so the two paths agree
        // for any id.
        return new File(context.getFilesDir(), getIconFileName(pokemonId)).getPath();
    }
}

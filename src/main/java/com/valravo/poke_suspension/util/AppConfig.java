/*
 * Every field is a mutable public static with a default. Several defaults equal the ones AppUtils
 * falls back to for unsaved settings, such as language 4, notify distance 2 and icon size 1.
 * AppTestSupport.resetState puts most of them back between tests.
 */
package com.valravo.poke_suspension.util;

import android.location.Location;

import com.valravo.poke_suspension.Json.AppString;
import com.valravo.poke_suspension.Json.PokeIcon;
import com.valravo.poke_suspension.Json.PokeLevel;
import com.valravo.poke_suspension.Json.PokeName;
import com.valravo.poke_suspension.Object.PokemonItem;
import com.valravo.poke_suspension.R;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the screens, the services and the floating icon for the life of the process.
 */
public class AppConfig {
    public static List<PokeName> pokeNames = new ArrayList<>();
    public static List<PokeIcon> pokeIcons = new ArrayList<>();
    public static List<AppString> appStrings = new ArrayList<>();
    public static List<PokeLevel> pokeLevels = new ArrayList<>();
    public static ArrayList<PokemonItem> pokemonItems = new ArrayList<>();
    public static ArrayList<PokemonItem> cachedItems = new ArrayList<>();

    // Keys of the items already shown, and the toString of every item already notified.
    public static String cachedKey = "";
    public static String notifiedItems = "";

    // Latitude 0 is read as "no fix yet".
    public static Location myLocation = new Location("");

    // 4 is the tw strings, 9 the en strings.
    public static int language = 4;

    public static int[] skinIcons = {R.drawable.skin_1, R.drawable.skin_2, R.drawable.skin_3, R.drawable.skin_4, R.drawable.skin_5};
    /**
     * This is the same array object as skinIcons, not a copy, so writing an element through either
     * name changes both.
     */
    public static int[] unlockedSkins = skinIcons;

    public static boolean autoNotify = true;
    public static boolean notifyAudio = true;
    public static boolean autoNotifyFlower = true;
    // Kilometres.
    public static int notifyDistance = 2;
    /**
     * Multiplier on PokemonClusterRenderer's 48-pixel marker side; 0 or below still gives a
     * 1-pixel marker.
     */
    public static int iconSize = 1;
    public static int notifyLevel = 0;
    public static int resumeCount = 0;
    public static boolean appStarted = false;
    public static boolean fetchEnabled = true;
}

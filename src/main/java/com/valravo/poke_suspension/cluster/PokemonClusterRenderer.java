/*
 * Customises each single marker before it is added. It loads the icon file saved for the item's id
 * from app storage, falls back to the bundled default drawable when that file is missing or cannot
 * be decoded, scales it to a square and sets the marker title. Cluster markers keep
 * DefaultClusterRenderer's own look, because only the single-item hook is overridden.
 */
package com.valravo.poke_suspension.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.valravo.poke_suspension.Object.PokemonItem;
import com.valravo.poke_suspension.R;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;

/**
 * Draws each item as its downloaded icon, or the default image, titled "#id name". MapFragment
 * finds the id in the title after its first character.
 */
public class PokemonClusterRenderer extends DefaultClusterRenderer<PokemonClusterItem> {
    /**
     * Marker side in pixels when AppConfig.iconSize is 1; iconSize multiplies it.
     */
    private static final int BASE_SIZE = 48;
    private final Context context;

    public PokemonClusterRenderer(Context context, GoogleMap map, ClusterManager<PokemonClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(PokemonClusterItem item, MarkerOptions markerOptions) {
        PokemonItem pokemonItem = item.getPokemonItem();
        // decodeFile returns null when the file is absent or unreadable, so an icon not downloaded
        // yet falls through to the default.
        Bitmap icon = BitmapFactory.decodeFile(AppUtils.getImagePath(context, pokemonItem.getId()));
        if (icon == null) {
            icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.defult_img);
        }
        // For example, iconSize 2 gives 96 by 96. The max(1, ...) keeps createScaledBitmap from
        // getting a zero or negative size when iconSize is 0 or below.
        int size = Math.max(1, BASE_SIZE * AppConfig.iconSize);
        // Keep the '#' prefix and the space after the id when changing this title.
        markerOptions.title("#" + pokemonItem.getId() + " " + pokemonItem.getName())
                .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(icon, size, size, true)));
    }
}

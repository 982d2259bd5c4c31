// Stand-in for the Google Maps clustering library (it needs the real map): holds the items, draws
// one marker per item through the renderer (no grouping), and turns a click on one of its markers
// into a click on that marker's item.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener {
    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public class MarkerCollection {
        public Collection<Marker> getMarkers() {
            return markers.keySet();
        }
    }

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private Map<Marker, T> markers = new LinkedHashMap<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * An item that already has a marker keeps it; the others get new ones.
     */
    public void cluster() {
        Map<Marker, T> drawn = new LinkedHashMap<>();
        for (T item : items) {
            Marker marker = null;
            for (Map.Entry<Marker, T> entry : markers.entrySet()) {
                if (entry.getValue() == item) marker = entry.getKey();
            }
            drawn.put(marker != null ? marker : map.addMarker(renderer.markerOptionsFor(item)), item);
        }
        markers = drawn;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        // Only stores the renderer, so items already drawn keep their old markers, since cluster()
        // reuses them; the library redraws everything through the new renderer.
        this.renderer = renderer;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public MarkerCollection getMarkerCollection() {
        return new MarkerCollection();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = markers.get(marker);
        return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        // Redraws on every camera change; the library skips re-clustering when the zoom is
        // unchanged, as in a pan or tilt.
        cluster();
    }
}

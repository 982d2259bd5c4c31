// Stand-in for the Google Maps clustering library (it needs the real map): an item placed on the
// map.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}

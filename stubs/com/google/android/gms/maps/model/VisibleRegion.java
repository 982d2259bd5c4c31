// Stand-in for Google Maps (a plain map that draws nothing): the corners of the visible area.
package com.google.android.gms.maps.model;

/**
 * Only two corners here, with the bounds built from them; the Google Maps class also has nearRight
 * and farLeft and takes the bounds as given.
 */
public class VisibleRegion {
    public final LatLng nearLeft;
    public final LatLng farRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng nearLeft, LatLng farRight) {
        this.nearLeft = nearLeft;
        this.farRight = farRight;
        this.latLngBounds = new LatLngBounds(nearLeft, farRight);
    }
}

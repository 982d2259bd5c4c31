// Stand-in for Google Maps (a plain map that draws nothing): a linear projection between the map
// view's pixels and degrees, from the camera's target (the view's centre) and zoom (256 * 2^zoom
// pixels around the world).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double degreesPerPixel;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        // Latitude uses the same degrees per pixel as longitude, unlike Google Maps, whose
        // Mercator projection stretches latitude away from the equator.
        this.degreesPerPixel = 360 / (256 * Math.pow(2, camera.zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(camera.target.latitude - (point.y - height / 2.0) * degreesPerPixel,
                camera.target.longitude + (point.x - width / 2.0) * degreesPerPixel);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round((latLng.longitude - camera.target.longitude) / degreesPerPixel + width / 2.0),
                (int) Math.round((camera.target.latitude - latLng.latitude) / degreesPerPixel + height / 2.0));
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0)));
    }
}

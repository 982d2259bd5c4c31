/*
 * Registers itself with LocationManager for each provider the device has and passes every fix on
 * to the single listener, which uses the Play services listener type. connect and disconnect start
 * and stop both providers together and record that in a flag.
 */
package com.valravo.poke_suspension.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.location.LocationListener;

/**
 * Forwards the fixes of the GPS and network providers to one listener.
 */
public class LocationHelper implements android.location.LocationListener {
    private final LocationManager locationManager;
    private LocationListener listener;
    /**
     * Set only by connect and disconnect; it does not say whether a provider is enabled.
     */
    private boolean connected = false;

    public LocationHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Needs the location permission.
     */
    @SuppressWarnings("MissingPermission")
    public void connect() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A provider the device lacks is skipped, so requestLocationUpdates is never asked for
            // one that does not exist.
            if (locationManager.getAllProviders().contains(provider)) {
                // At most one fix every 5000 ms with a 0 m minimum distance, so fixes keep coming
                // even when standing still.
                locationManager.requestLocationUpdates(provider, 5000, 0, this);
            }
        }
        connected = true;
    }

    public void disconnect() {
        // One call removes this listener from both providers.
        locationManager.removeUpdates(this);
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A fix that arrives before a listener is set is dropped.
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

// Stand-in for Google Maps (a plain map that draws nothing): the gesture and toolbar settings, kept
// but not acted on.
package com.google.android.gms.maps;

public class UiSettings {
    boolean rotateGesturesEnabled = true;
    boolean mapToolbarEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}

// Stand-in for Google Maps (a plain map that draws nothing): the gesture and toolbar settings, not
// acted on.
package com.google.android.gms.maps;

public class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}

// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.maps;

/**
 * Setters here only store values; Mapbox's also apply them to the map views.
 */
public final class UiSettings {
    public boolean tiltGesturesEnabled = true, logoEnabled = true, attributionEnabled = true, compassEnabled = true;
    public int compassGravity;
    public int[] compassMargins = new int[4];

    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }

    public void setLogoEnabled(boolean enabled) { logoEnabled = enabled; }

    public void setAttributionEnabled(boolean enabled) { attributionEnabled = enabled; }

    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }

    public void setCompassGravity(int gravity) { compassGravity = gravity; }

    public void setCompassMargins(int left, int top, int right, int bottom) {
        compassMargins = new int[]{left, top, right, bottom};
    }
}

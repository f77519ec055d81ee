// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

// The options hold the one Marker that MapboxMap.addMarker adds.
public final class MarkerOptions {
    private final Marker marker = new Marker();

    public MarkerOptions position(LatLng position) { marker.position = position; return this; }

    public MarkerOptions title(String title) { marker.title = title; return this; }

    public MarkerOptions icon(Icon icon) { marker.icon = icon; return this; }

    public Marker getMarker() { return marker; }
}

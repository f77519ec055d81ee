// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.annotations;

import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class Marker {
    private long id = -1;
    private MapboxMap map;
    LatLng position;
    String title;
    Icon icon;
    public View infoWindow;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public void setMapboxMap(MapboxMap map) { this.map = map; }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }

    public void remove() {
        if (map != null) map.removeMarker(this);
        map = null;
    }
}

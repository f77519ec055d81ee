// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Projection;

public final class CameraUpdateFactory {
    private static final double MAX_ZOOM = 22;

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return map -> position.over(map.getCameraPosition());
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return newCameraPosition(new CameraPosition(latLng, zoom, -1, -1));
    }

    // Target is the bounds centre; zoom is the largest that fits the span into the padded view.
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return map -> {
            Projection p = map.getProjection();
            double w = Math.max(1, p.width() - left - right), h = Math.max(1, p.height() - top - bottom);
            double lng = bounds.getLonEast() - bounds.getLonWest(), lat = bounds.getLatNorth() - bounds.getLatSouth();
            // A degree of latitude and a degree of longitude get one linear scale here, whereas
            // Mapbox fits bounds in Web Mercator, which stretches latitude away from the equator.
            double ppd = Math.min(lng > 0 ? w / lng : Double.MAX_VALUE, lat > 0 ? h / lat : Double.MAX_VALUE);
            double zoom = Math.max(0, Math.min(MAX_ZOOM, Math.log(ppd / Projection.pixelsPerDegree(0)) / Math.log(2)));
            return new CameraPosition(bounds.getCenter(), zoom, -1, -1).over(map.getCameraPosition());
        };
    }
}

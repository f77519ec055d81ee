// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

// Linear mapping: 512 * 2^zoom pixels per 360 degrees, camera target at the centre of the padded view.
public class Projection {
    private final MapboxMap map;
    private final MapView view;

    Projection(MapboxMap map, MapView view) {
        this.map = map;
        this.view = view;
    }

    public static double pixelsPerDegree(double zoom) {
        return 512 * Math.pow(2, zoom) / 360;
    }

    public int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    public int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition c = map.getCameraPosition();
        int[] p = map.getPadding();
        double ppd = pixelsPerDegree(c.zoom);
        float cx = p[0] + (width() - p[0] - p[2]) / 2f, cy = p[1] + (height() - p[1] - p[3]) / 2f;
        // Latitude maps linearly here, unlike Mapbox's Web Mercator projection, and bearing and
        // tilt are ignored.
        return new PointF((float) (cx + (latLng.getLongitude() - c.target.getLongitude()) * ppd),
                (float) (cy - (latLng.getLatitude() - c.target.getLatitude()) * ppd));
    }
}

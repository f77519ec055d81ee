// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.location.Location;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

public final class LocationComponent {
    private final MapboxMap map;
    private LocationEngine engine;
    private Location lastLocation;
    public boolean enabled;
    public int cameraMode = CameraMode.NONE, renderMode = RenderMode.NORMAL;

    public LocationComponent(MapboxMap map) {
        this.map = map;
    }

    public void activateLocationComponent(Context context, Style style) {
        engine = LocationEngineProvider.getBestLocationEngine(context);
        getLastKnownLocation();
    }

    /**
     * Works before activation here; Mapbox's component throws
     * LocationComponentNotInitializedException until activateLocationComponent is called.
     */
    public void setLocationComponentEnabled(boolean enabled) { this.enabled = enabled; }

    public void setCameraMode(int cameraMode) { this.cameraMode = cameraMode; }

    public void setRenderMode(int renderMode) { this.renderMode = renderMode; }

    public void tiltWhileTracking(double tilt) {
        if (cameraMode != CameraMode.NONE) map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().tilt(tilt).build()));
    }

    // Asks the location engine for its last fix and keeps the latest one obtained.
    public Location getLastKnownLocation() {
        if (engine != null) engine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                if (result.getLastLocation() != null) lastLocation = result.getLastLocation();
            }

            @Override
            public void onFailure(Exception exception) {
            }
        });
        return lastLocation;
    }
}

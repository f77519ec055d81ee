/*
 * Base for SDK screens that show a Mapbox map. It sets Mapbox up with the map key before the
 * activity is created and forwards every lifecycle callback and the saved state to mapView once a
 * subclass has assigned it. It routes location permission through MapPermissionHelper and
 * PermissionsDispatcher, and keeps at most one marker on mapboxMap. Subclasses assign mapView and
 * mapboxMap themselves; forwarding does nothing while mapView is null.
 */
package sg.cylera.sdkosp.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.tool.MapUtils;

/**
 * From this annotation, PermissionsDispatcher generates a companion class that runs locateUser
 * only after the listed permissions are granted.
 */
@RuntimePermissions
public abstract class BaseMapActivity extends CyleraSDKBaseActivity {

    /**
     * Mapbox display
     */
    protected MapView mapView;
    /**
     * Public and never set here. showMarker, removeMarker and locateUser all pass it on, so they
     * act on whatever map a subclass stored in it.
     */
    public MapboxMap mapboxMap;

    /**
     * The one marker that showMarker placed, or null before the first call and after removeMarker.
     */
    protected Marker marker;

    protected List<String> pendingTags;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Mapbox must be set up before any MapView is created, so this runs ahead of
        // super.onCreate and any subclass layout inflation.
        Mapbox.getInstance(this, getString(R.string.map_key));

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // MapView needs each host lifecycle event forwarded. The null check covers subclasses that
        // have not yet assigned mapView.
        if (mapView != null) {
            mapView.onStart();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the map view is destroyed.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Empty here; subclasses override it when they have work to do.
     */
    public void onReady() {
    }

    /**
     * Location component
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    protected void locateUser() {
        // The caller must already hold location permission; requestMapLocationPermission checks it
        // before calling.
        MapUtils.enableLocationComponent(this, mapboxMap);
    }

    protected void requestMapLocationPermission() {
        MapPermissionHelper.checkMapLocationPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The base handler sees code 1 first; this one acts only on code 0.
        MapPermissionHelper.handleMapPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // Lets the map restore its state after the activity is recreated.
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Single marker
     */
    protected void showMarker(int imageResId, double lat, double lng) {
        // Only one marker is kept, so the previous one is cleared first.
        removeMarker();
        // The returned marker is kept so the next showMarker or removeMarker can take it off the
        // map. For example, two calls in a row leave only the second marker.
        marker = MapUtils.addMarker(mapboxMap, this, imageResId, lat, lng);
    }

    protected void removeMarker() {
        MapUtils.clearSelectedMarker(mapboxMap, marker);
        // Cleared after removal, so marker never refers to a marker already gone from the map.
        marker = null;
    }
}

/*
 * Hosts a Mapbox map inside a location-aware fragment. Mapbox is initialised with the map key
 * before the superclass onCreate runs, and each lifecycle callback is then forwarded to mapView.
 * Location permissions are checked through MapPermissionHelper before the map's location component
 * is turned on, and every fix that reaches onLocationComplete moves the map. A click on the map
 * queries the layers in layerIds and keeps a single selected marker in lastMarkView. Subclasses
 * must assign mapView and map before onStart, because the lifecycle forwarding and the click
 * listener dereference them without null checks.
 */
package sg.cylera.sdkosp.ui.fragment;

import android.Manifest;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.tool.MapUtils;

@RuntimePermissions
public abstract class BaseMapFragment extends LocationFragment implements LocationCompleteListener {


    /**
     * Layers searched on a map click. While this is null, a click only clears the current marker
     * and logs an error.
     */
    public List<String> layerIds;

    protected MapView mapView;
    /**
     * The single selected marker. It is replaced by showInfoWindow and set to null by
     * unselectLastMarker.
     */
    protected Marker lastMarkView;
    public MapboxMap map;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Mapbox has to be initialised before any MapView is created, so this call comes ahead of
        // the superclass onCreate and the view inflation.
        Mapbox.getInstance(mContext, getString(R.string.map_key));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwarding the fragment lifecycle keeps the map's rendering and resources in step with
        // the fragment. mapView must already be set here.
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @SuppressWarnings({"MissingPermission"})
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    protected void activateLocationComponent() {
        // Only reached through MapPermissionHelper after the fine and coarse permissions are
        // confirmed, which is why the MissingPermission lint warning is suppressed.
        MapUtils.enableLocationComponent(getContext(), map);
    }

    /**
     * Activates the location component, requesting the location permissions first if they
     * have not been granted yet.
     */
    protected void activateLocationComponentWithPermissionCheck() {
        MapPermissionHelper.activateLocationWithPermissionCheck(this);
    }

    /**
     * @param requestCode  permissions request code
     * @param grantResults grant results for the corresponding permissions
     * @see #onRequestPermissionsResult(int, String[], int[])
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass passes the same result to LocationPermissionHelper, so both helpers see
        // it, and each acts only on its own request code (3 there, 2 here).
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the helper
        MapPermissionHelper.onLocationPermissionResult(this, requestCode, grantResults);
    }


    @Override
    public void onLocationComplete(Location location) {
        // Each location delivered by LocationFragment.requestLocation ends up here and moves the
        // map through MapUtils.
        MapUtils.followLocation(map, location);
    }


    protected void showInfoWindow(int id, double lat, double lng) {
        // The previous marker is cleared first, so at most one marker is ever selected.
        unselectLastMarker();
        lastMarkView = MapUtils.addMarker(map, mContext, id, lat, lng);
    }

    public void unselectLastMarker() {
        // Called even when no marker is selected, for example on the first map click.
        MapUtils.clearSelectedMarker(map, lastMarkView);
        lastMarkView = null;
    }


    protected void setMapClickListener() {
        map.addOnMapClickListener(point -> {
            unselectLastMarker();

            if (layerIds != null) {
                // queryRenderedFeatures works in screen pixels, so the clicked LatLng is projected
                // to a screen point first.
                PointF screenPoint = map.getProjection().toScreenLocation(point);
                List<Feature> features = map.queryRenderedFeatures(screenPoint, layerIds.toArray(new String[layerIds.size()]));


                if (features != null && !features.isEmpty()) {
                    // Only the first returned feature is used, even if the click hits several
                    // features.
                    Feature feature = features.get(0);
                    // A missing or non-numeric NAME_ID, a missing coordinate, or a coordinate that
                    // is not stored as a Double lands in the catch. In that case the click leaves
                    // no marker, because the old one was already cleared.
                    try {
                        int id = Integer.parseInt(feature.getStringProperty("NAME_ID"));
                        double lat = (Double) feature.getNumberProperty("latitude");
                        double lng = (Double) feature.getNumberProperty("longitude");
                        showInfoWindow(id, lat, lng);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                LogUtils.e("empty");
            }
            // Returning true marks the click as handled, so Mapbox does not pass it to later click
            // listeners.
            return true;
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed together with the fragment's view rather than in onDestroy, because
        // mapView belongs to that view.
        mapView.onDestroy();
    }
}

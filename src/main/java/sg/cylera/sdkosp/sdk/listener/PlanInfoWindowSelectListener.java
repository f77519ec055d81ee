/*
 * Callback passing the Mapbox Marker whose info window was selected.
 */
package sg.cylera.sdkosp.sdk.listener;

import com.mapbox.mapboxsdk.annotations.Marker;

public interface PlanInfoWindowSelectListener {
    void onSelectMarker(Marker marker);
}

// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private static final float HIT_RADIUS_PX = 24f;
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private final LocationComponent locationComponent = new LocationComponent(this);
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private int[] padding = new int[4];
    private Style style;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Marker> selected = new ArrayList<>();
    private long nextMarkerId;
    private InfoWindowAdapter infoWindowAdapter;
    public OnInfoWindowClickListener onInfoWindowClickListener;
    public OnInfoWindowCloseListener onInfoWindowCloseListener;
    public final List<OnMapClickListener> onMapClickListeners = new ArrayList<>();

    MapboxMap(MapView view) {
        this.view = view;
        this.projection = new Projection(this, view);
    }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) { camera = update.getCameraPosition(this); }

    public void animateCamera(CameraUpdate update) { animateCamera(update, 300, null); }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) { animateCamera(update, 300, callback); }

    /**
     * Ignores durationMs and finishes at once, calling onFinish before returning; Mapbox animates
     * over the duration and calls onFinish when done.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public void setPadding(int left, int top, int right, int bottom) { padding = new int[]{left, top, right, bottom}; }

    int[] getPadding() { return padding; }

    public UiSettings getUiSettings() { return uiSettings; }

    public Projection getProjection() { return projection; }

    public LocationComponent getLocationComponent() { return locationComponent; }

    public Style getStyle() { return style; }

    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style s = new Style(uri);
        new Handler(Looper.getMainLooper()).post(() -> {
            style = s;
            if (callback != null) callback.onStyleLoaded(s);
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = options.getMarker();
        m.setId(nextMarkerId++);
        m.setMapboxMap(this);
        markers.add(m);
        return m;
    }

    public List<Marker> getMarkers() { return new ArrayList<>(markers); }

    public List<Marker> getSelectedMarkers() { return new ArrayList<>(selected); }

    public void removeMarker(Marker marker) {
        deselectMarker(marker);
        markers.remove(marker);
    }

    public void clear() {
        deselectMarkers();
        markers.clear();
    }

    // One marker is selected at a time; its info window is the adapter's view, added to the MapView.
    public void selectMarker(Marker marker) {
        if (marker == null || selected.contains(marker)) return;
        deselectMarkers();
        selected.add(marker);
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        // With no adapter or a null view no window shows here; Mapbox falls back to a default
        // window of the marker's title and snippet when it has either.
        if (window == null) return;
        if (window.getParent() instanceof ViewGroup) ((ViewGroup) window.getParent()).removeView(window);
        // Added at the view's default position, not placed above the marker as Mapbox does.
        view.addView(window);
        window.setOnClickListener(v -> {
            if (onInfoWindowClickListener == null || !onInfoWindowClickListener.onInfoWindowClick(marker)) deselectMarker(marker);
        });
        marker.infoWindow = window;
    }

    public void deselectMarker(Marker marker) {
        if (!selected.remove(marker)) return;
        View window = marker.infoWindow;
        marker.infoWindow = null;
        if (window == null) return;
        view.removeView(window);
        if (onInfoWindowCloseListener != null) onInfoWindowCloseListener.onInfoWindowClose(marker);
    }

    public void deselectMarkers() {
        for (Marker m : new ArrayList<>(selected)) deselectMarker(m);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { onInfoWindowClickListener = listener; }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) { onInfoWindowCloseListener = listener; }

    /**
     * Only stored: nothing here ever calls these listeners, whereas Mapbox calls them on map taps.
     */
    public void addOnMapClickListener(OnMapClickListener listener) { onMapClickListeners.add(listener); }

    // Point features of the named visible layers' GeoJSON sources within HIT_RADIUS_PX of the screen point.
    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        List<Feature> out = new ArrayList<>();
        if (style == null) return out;
        for (String id : layerIds) {
            Layer layer = style.getLayer(id);
            if (layer == null || Property.NONE.equals(layer.getVisibility().value)) continue;
            Source source = style.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) continue;
            for (Feature f : ((GeoJsonSource) source).getFeatures()) {
                // Only Point geometries can match here; Mapbox also returns rendered lines and
                // polygons under the point.
                if (!(f.geometry() instanceof Point)) continue;
                Point p = (Point) f.geometry();
                PointF s = projection.toScreenLocation(new LatLng(p.latitude(), p.longitude()));
                if (Math.hypot(s.x - point.x, s.y - point.y) <= HIT_RADIUS_PX) out.add(f);
            }
        }
        return out;
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        boolean onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }
}

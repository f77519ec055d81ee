/*
 * Holds a geographic position and a content node for an AR scene. Whoever places the marker sets
 * anchorNode and registers a LocationNodeRender, which onUpdated then calls with that anchor.
 * getDistance measures from a LocationProvider's current fix, and setHeight moves the content node
 * relative to its parent.
 */
package uk.co.a.a.a;

import android.location.Location;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;

import uk.co.a.a.location.LocationUtils;

/** A marker at a latitude and longitude; anchorNode is its scene node once placed. */
public class LocationMarker {
    public double latitude;
    public double longitude;
    public uk.co.a.a.b.LocationNode anchorNode;
    private final Node node;
    private uk.co.a.a.b.LocationNodeRender listener;

    protected LocationMarker(double lat, double lng, Node node) {
        latitude = lat;
        longitude = lng;
        this.node = node;
    }

    public Node getNode() {
        return node;
    }

    public void setRenderEvent(uk.co.a.a.b.LocationNodeRender listener) {
        this.listener = listener;
    }

    /** Whole metres from the provider's location, or 0 without one. */
    public int getDistance(uk.co.a.a.c.LocationProvider provider) {
        Location l = provider.getCurrentBestLocation();
        if (l == null) return 0;
        // Passes both latitudes, then both longitudes, then two zeros; the result is rounded to
        // the nearest metre, so 12.5 m gives 13.
        return (int) Math.round(LocationUtils.getDistance(l.getLatitude(), latitude, l.getLongitude(), longitude, 0, 0));
    }

    /** Lifts the marker's content by y metres above its anchor. */
    public void setHeight(float y) {
        node.setLocalPosition(new Vector3(0, y, 0));
    }

    /** Called after each placement or frame update while placed. */
    public void onUpdated() {
        // Nothing renders until a listener is set and anchorNode is assigned.
        if (listener != null && anchorNode != null) listener.render(anchorNode);
    }
}

package uk.co.a.a.a;

import android.location.Location;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;

import uk.co.a.a.location.LocationUtils;

/** A marker at a latitude (c) and longitude (b_3); d is its scene node once placed. */
public class e {
    public double c;
    public double b_3;
    public uk.co.a.a.b.LocationNode d;
    private final Node node;
    private uk.co.a.a.b.LocationNodeRender listener;

    protected e(double lat, double lng, Node node) {
        c = lat;
        b_3 = lng;
        this.node = node;
    }

    public Node a() {
        return node;
    }

    public void a(uk.co.a.a.b.LocationNodeRender listener) {
        this.listener = listener;
    }

    /** Whole metres from the provider's location, or 0 without one. */
    public int a(uk.co.a.a.c.LocationProvider provider) {
        Location l = provider.getCurrentBestLocation();
        if (l == null) return 0;
        return (int) Math.round(LocationUtils.getDistance(l.getLatitude(), c, l.getLongitude(), b_3, 0, 0));
    }

    /** Lifts the marker's content by y metres above its anchor. */
    public void a_(float y) {
        node.setLocalPosition(new Vector3(0, y, 0));
    }

    /** Called after each placement or frame update while placed. */
    public void onUpdated() {
        if (listener != null && d != null) listener.render(d);
    }
}

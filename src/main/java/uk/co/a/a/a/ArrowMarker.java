/*
 * A LocationMarker that, on each update, turns its node about the vertical axis to the bearing,
 * then runs the base render callback.
 */
package uk.co.a.a.a;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

/** An arrow turned to a compass bearing in degrees (0 = north = -z). */
public class ArrowMarker extends LocationMarker {
    public float bearing;

    public ArrowMarker(double lng, double lat, float bearing, Node node) {
        super(lat, lng, node);
        this.bearing = bearing;
    }

    @Override
    public void onUpdated() {
        // Negated so that a positive bearing turns clockwise seen from above: bearing 90 takes the
        // -z (north) axis to +x.
        if (getNode() != null) getNode().setLocalRotation(Quaternion.axisAngle(Vector3.up(), -bearing));
        super.onUpdated();
    }
}

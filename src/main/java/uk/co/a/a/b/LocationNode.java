/*
 * An AnchorNode that also carries a distance in metres; it is 0 until setDistance stores one, and
 * the node computes nothing itself.
 */
package uk.co.a.a.b;

import com.google.ar.sceneform.AnchorNode;

/** The anchored scene node of a geo marker; getDistance() is its distance from the user in metres. */
public class LocationNode extends AnchorNode {
    private double distance;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double metres) {
        distance = metres;
    }
}

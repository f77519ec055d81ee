package uk.co.a.a.b;

import com.google.ar.sceneform.AnchorNode;

/** The anchored scene node of a geo marker; b() is its distance from the user in metres. */
public class b extends AnchorNode {
    private double distance;

    public double b() {
        return distance;
    }

    public void setDistance(double metres) {
        distance = metres;
    }
}

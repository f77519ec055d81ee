package uk.co.a.a.a;

import com.google.ar.sceneform.Node;

/** A place marker. */
public class d extends e {
    public d(double lng, double lat, Node node) {
        super(lat, lng, node);
    }
}

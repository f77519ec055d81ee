package uk.co.a.a.a;

import com.google.ar.sceneform.Node;

/** The destination marker. */
public class c extends e {
    public c(double lng, double lat, Node node) {
        super(lat, lng, node);
    }
}

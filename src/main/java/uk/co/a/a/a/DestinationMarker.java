/*
 * A LocationMarker for the destination, built longitude first, with no behaviour of its own.
 */
package uk.co.a.a.a;

import com.google.ar.sceneform.Node;

/** The destination marker. */
public class DestinationMarker extends LocationMarker {
    public DestinationMarker(double lng, double lat, Node node) {
        super(lat, lng, node);
    }
}

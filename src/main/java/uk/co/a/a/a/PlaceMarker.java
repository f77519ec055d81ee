/*
 * A LocationMarker for a place, built longitude first, with no behaviour of its own.
 */
package uk.co.a.a.a;

import com.google.ar.sceneform.Node;

/** A place marker. */
public class PlaceMarker extends LocationMarker {
    public PlaceMarker(double lng, double lat, Node node) {
        super(lat, lng, node);
    }
}

// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.geometry;

public class LatLngBounds {
    private final double latNorth, lonEast, latSouth, lonWest;

    LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latNorth = latNorth;
        this.lonEast = lonEast;
        this.latSouth = latSouth;
        this.lonWest = lonWest;
    }

    public double getLatNorth() { return latNorth; }

    public double getLatSouth() { return latSouth; }

    public double getLonEast() { return lonEast; }

    public double getLonWest() { return lonWest; }

    public LatLng getCenter() { return new LatLng((latNorth + latSouth) / 2, (lonEast + lonWest) / 2); }

    public boolean contains(LatLng p) {
        return p.getLatitude() <= latNorth && p.getLatitude() >= latSouth
                && p.getLongitude() <= lonEast && p.getLongitude() >= lonWest;
    }

    public static final class Builder {
        private double n = -90, e = -180, s = 90, w = 180;
        private int count;

        public Builder include(LatLng p) {
            n = Math.max(n, p.getLatitude());
            s = Math.min(s, p.getLatitude());
            e = Math.max(e, p.getLongitude());
            w = Math.min(w, p.getLongitude());
            count++;
            return this;
        }

        // Fewer than two points make no bounds.
        public LatLngBounds build() {
            // Mapbox throws InvalidLatLngBoundsException here; this stub throws
            // IllegalStateException instead.
            if (count < 2) throw new IllegalStateException("Cannot create a LatLngBounds from " + count + " items");
            return new LatLngBounds(n, e, s, w);
        }
    }
}

package uk.co.a.a.d;

import uk.co.a.a.location.LocationUtils;

public class b extends LocationUtils {
    public static double a(double lat1, double lat2, double lng1, double lng2, double el1, double el2) {
        return getDistance(lat1, lat2, lng1, lng2, el1, el2);
    }

    public static double a(double lat1, double lng1, double lat2, double lng2) {
        return getBearing(lat1, lng1, lat2, lng2);
    }
}

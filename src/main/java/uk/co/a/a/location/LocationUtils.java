/*
 * Computes the bearing and distance between two coordinate pairs by wrapping each pair in an
 * Android Location and delegating to bearingTo and distanceTo; the bearing is then shifted by the
 * magnetic declination at the start point for the current time.
 */
package uk.co.a.a.location;

import android.hardware.GeomagneticField;
import android.location.Location;
import android.util.Log;

public class LocationUtils {
    public static double getBearing(double startLatitude, double startLongitude,
            double targetLatitude, double targetLongitude) {
        final Location startLocation = new Location("point A");
        startLocation.setLatitude(startLatitude);
        startLocation.setLongitude(startLongitude);
        startLocation.setAltitude(0);
        final Location targetLocation = new Location("point B");
        targetLocation.setLatitude(targetLatitude);
        targetLocation.setLongitude(targetLongitude);
        targetLocation.setAltitude(0);

        // The declination is evaluated at the start point, at sea level and at the current time,
        // so the same coordinates can give slightly different bearings on different days.
        GeomagneticField field = new GeomagneticField((float) startLatitude, (float) startLongitude,
                0, System.currentTimeMillis());
        float declination = field.getDeclination();

        Log.d("LocationUtils", "Declination: " + declination);

        // The sum is not wrapped back into a range, so a bearing of 179 degrees plus a declination
        // of 2 returns 181.
        return startLocation.bearingTo(targetLocation) + declination;
    }

    /**
     * The arguments are grouped as both latitudes, then both longitudes, then both elevations, not
     * as start point then target point.
     */
    public static double getDistance(double startLatitude, double targetLatitude,
            double startLongitude, double targetLongitude, double startElevation, double targetElevation) {
        final Location startLocation = new Location("point A");
        startLocation.setLatitude(startLatitude);
        startLocation.setLongitude(startLongitude);
        startLocation.setAltitude(startElevation);
        final Location targetLocation = new Location("point B");
        targetLocation.setLatitude(targetLatitude);
        targetLocation.setLongitude(targetLongitude);
        targetLocation.setAltitude(targetElevation);

        return startLocation.distanceTo(targetLocation);
    }
}

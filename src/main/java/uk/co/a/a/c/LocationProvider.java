/*
 * Source of the current best location, which may be null; hasLocation only tests for that.
 */
package uk.co.a.a.c;

import android.location.Location;

public interface LocationProvider {
    Location getCurrentBestLocation();

    default boolean hasLocation() {
        return getCurrentBestLocation() != null;
    }
}

package uk.co.a.a.c;

import android.location.Location;

public interface c {
    Location getCurrentBestLocation();

    default boolean a() {
        return getCurrentBestLocation() != null;
    }
}

/*
 * Tracks the device position by listening to both the GPS and the network providers and keeping
 * one best fix, chosen by age, accuracy and provider. start needs fine location permission.
 * Without it, start may ask for permission and then returns, and getCurrentBestLocation runs it
 * again on every call until updates begin. Seeded last-known fixes and live updates both pass
 * through onLocationChanged, so best changes only there. stop unregisters and clears started, so
 * the next query starts again.
 */
package uk.co.a.a.c;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Keeps the best fix from the GPS and network providers. Updates start on construction, or on the
 * first query once location permission is granted.
 */
public class DeviceLocation implements LocationProvider, LocationListener {
    /**
     * In milliseconds, to match the fix timestamps it is compared with.
     */
    private static final long TWO_MINUTES = 2 * 60 * 1000;

    private final Activity activity;
    private final LocationManager manager;
    private final boolean askPermission;
    private Location best;
    private boolean started;

    public DeviceLocation(Activity activity, boolean askPermission) {
        this.activity = activity;
        this.askPermission = askPermission;
        manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        start();
    }

    @Override
    public Location getCurrentBestLocation() {
        if (!started) start();
        return best;
    }

    private void start() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (askPermission) {
                // Asks for both permissions with request code 0. Nothing in this class receives
                // the answer, so updates start only when a later query calls start again.
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            }
            return;
        }
        started = true;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                // Seeding from the last known fix lets a query return a position before the first
                // live update.
                if (last != null) onLocationChanged(last);
                // At most one update per second and per metre moved, delivered on the main thread.
                manager.requestLocationUpdates(provider, 1000, 1f, this, Looper.getMainLooper());
            } catch (IllegalArgumentException | SecurityException ignored) {
                // the device lacks this provider
            }
        }
    }

    /** Stops the updates. */
    public void stop() {
        manager.removeUpdates(this);
        started = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (best == null) {
            best = location;
            return;
        }
        // Example: a new fix 30 s newer with accuracy 20 m against 10 m gives dt 30000 and da 10,
        // and it replaces best only if both come from the same provider. A fix more than two
        // minutes newer always wins, and one more than two minutes older never does.
        long dt = location.getTime() - best.getTime();
        float da = location.getAccuracy() - best.getAccuracy();
        boolean better = dt > TWO_MINUTES
                || (dt >= -TWO_MINUTES && (da < 0
                || (dt > 0 && (da == 0 || (da <= 200 && location.getProvider().equals(best.getProvider()))))));
        if (better) best = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

/*
 * Tells whether any location source is on by asking the system location service about its GPS and
 * network providers. Either provider is enough, and a missing service counts as off.
 */
package sg.cylera.sdkosp.tool;

import android.content.Context;
import android.location.LocationManager;

public class LocationChecker {
    /**
     * True when the GPS or the network provider is on. Activities ask it through
     * CyleraSDKBaseActivity.isLocationEnabled.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}

/*
 * Checks location permission for BaseMapActivity: locateUser runs at once if both location
 * permissions are held, otherwise the system is asked with request code 0 and locateUser runs only
 * when every result is granted.
 */
package sg.cylera.sdkosp.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MapPermissionHelper {
    private static final String[] LOCATION_PERMISSIONS = new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    static void checkMapLocationPermission(BaseMapActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
            activity.locateUser();
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, 0);
        }
    }

    static void handleMapPermissionResult(BaseMapActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.locateUser();
                }
                // A refusal does nothing, with no toast or callback.
                break;
            default:
                break;
        }
    }
}

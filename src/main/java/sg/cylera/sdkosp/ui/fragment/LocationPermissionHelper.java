/*
 * Implements the location permission check for LocationFragment.showLocation. If both fine and
 * coarse location are already granted, showLocation runs immediately; otherwise they are requested
 * under code 3. When the result arrives, it calls showLocation or showDeniedForLocation depending
 * on the answer.
 */
package sg.cylera.sdkosp.ui.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class LocationPermissionHelper {
    private static final String[] locationPermissions =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                    .ACCESS_COARSE_LOCATION};
    /**
     * Kept different from MapPermissionHelper's code 2, because BaseMapFragment feeds every
     * permission result to both helpers.
     */
    private static final int REQUEST_SHOWLOCATION = 3;

    static void showLocationWithPermissionCheck(LocationFragment target) {
        // hasSelfPermissions is true only if every permission in the array is granted.
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), locationPermissions)) {
            target.showLocation();
        } else {
            target.requestPermissions(
                    locationPermissions,
                    REQUEST_SHOWLOCATION);
        }
    }

    static void onLocationPermissionResult(LocationFragment target, int requestCode, int[]
            grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWLOCATION: {
                // verifyPermissions is true only when every entry is PERMISSION_GRANTED, so
                // granting coarse location while denying fine counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showLocation();
                } else {
                    target.showDeniedForLocation();
                }
                break;
            }
            default:
                break;
        }
    }
}

/*
 * Implements the location permission check for BaseMapFragment.activateLocationComponent. If fine
 * and coarse location are held, the component is activated at once; otherwise both are requested
 * under code 2. A full grant in the result then activates the component.
 */
package sg.cylera.sdkosp.ui.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class MapPermissionHelper {
    private static final String[] locationPermissions =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                    .ACCESS_COARSE_LOCATION};
    /**
     * Must differ from LocationPermissionHelper's code 3, because both helpers see the same
     * results in BaseMapFragment.
     */
    private static final int REQUEST_ACTIVATELOCATIONCOMPONENT = 2;

    static void activateLocationWithPermissionCheck(BaseMapFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), locationPermissions)) {
            target.activateLocationComponent();
        } else {
            target.requestPermissions(
                    locationPermissions,
                    REQUEST_ACTIVATELOCATIONCOMPONENT);
        }
    }

    static void onLocationPermissionResult(BaseMapFragment target, int requestCode, int[]
            grantResults) {
        switch (requestCode) {
            case REQUEST_ACTIVATELOCATIONCOMPONENT: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // A denial has no branch here, so the location component simply stays off and
                    // no message is shown.
                    target.activateLocationComponent();
                }
                break;
            }
            default:
                break;
        }
    }
}

/*
 * Runs the permission flow for fine and coarse location on behalf of CyleraSDKBaseActivity.
 * checkLocationPermission calls the activity's granted hook, shows its rationale dialog, or asks
 * the system with request code 1. handlePermissionResult maps the system's answer for that code
 * back onto the granted or denied hook.
 */
package sg.cylera.sdkosp.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LocationPermissionHelper {
    private static final String[] LOCATION_PERMISSIONS = new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    static void checkLocationPermission(CyleraSDKBaseActivity activity) {
        // hasSelfPermissions is true only when every listed permission is already held.
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
            activity.onLocationPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSIONS)) {
            activity.showLocationRationale(new WeakPermissionRequest(activity));
        } else {
            // Request code 1 must match the case in handlePermissionResult, or the answer is
            // ignored.
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, 1);
        }
    }

    static void handlePermissionResult(CyleraSDKBaseActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Every grant result must be granted; a single refusal counts as denied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onLocationPermissionGranted();
                } else {
                    activity.onLocationPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so an open rationale dialog does not keep it alive; once the
     * activity is collected, proceed and cancel do nothing.
     */
    private static final class WeakPermissionRequest implements PermissionRequest {
        private final WeakReference<CyleraSDKBaseActivity> activityRef;

        private WeakPermissionRequest(CyleraSDKBaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            CyleraSDKBaseActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, 1);
        }

        @Override
        public void cancel() {
            CyleraSDKBaseActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onLocationPermissionDenied();
        }
    }
}

/*
 * Base fragment for location work, built on BaseFragment's mContext and toast helpers.
 * requestLocationPermisson goes through LocationPermissionHelper, which either calls showLocation
 * straight away or asks the system for permission; the answer comes back via
 * onRequestPermissionsResult to showLocation or showDeniedForLocation. requestLocation is
 * separate: it checks that a GPS or network provider is on and then passes the engine's last known
 * location to completeListener. If both providers are off, a dialog offers the system location
 * settings, and onActivityResult checks the providers again afterwards. The alert and toast
 * helpers do nothing once the fragment has no activity.
 */
package sg.cylera.sdkosp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.allenliu.library2.BaseFragment;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineResult;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;

@RuntimePermissions
public class LocationFragment extends BaseFragment {
    /**
     * Receives fixes from requestLocation. While it is null, requestLocation runs the provider
     * check but fetches nothing.
     */
    LocationCompleteListener completeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Called by LocationPermissionHelper once both permissions are held. The body is empty here,
     * so a grant has no further effect unless a subclass overrides it.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    public void showLocation() {
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    public void showDeniedForLocation() {
        // Reached from LocationPermissionHelper when the request with code 3 comes back with any
        // permission denied.
        Toast.makeText(mContext, R.string.permission_location_denied, Toast.LENGTH_SHORT).show();

    }


    /**
     * @param requestCode  permissions request code
     * @param grantResults grant results for the corresponding permissions
     * @see #onRequestPermissionsResult(int, String[], int[])
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 3 is acted on by the helper; other codes pass through it untouched.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the helper
        LocationPermissionHelper.onLocationPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Explains why location access is needed and lets the user allow or deny the request.
     */
    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void showRationaleForLocation(final PermissionRequest request) {
        // Allow continues the pending permission request and Deny abandons it. The dialog is not
        // made non-cancelable.
        new AlertDialog.Builder(mContext).setMessage(R.string.permission_message_permission_rationale)
                .setPositiveButton(R.string.button_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.button_deny, (dialog, button) -> request.cancel()).show();

    }

    /**
     * Passes this fragment to the helper, which decides between calling showLocation directly and
     * showing the system permission prompt.
     */
    protected void requestLocationPermisson() {
        LocationPermissionHelper.showLocationWithPermissionCheck(this);
    }

    /**
     * verifyGPSEnabled is evaluated before the listener test, so the open-settings dialog can
     * still appear when no listener is set.
     */
    protected void requestLocation() {
        // When both providers are off, the only follow-up is the re-check in onActivityResult after
        // the settings screen closes. Otherwise the last known fix goes to the completeListener.
        if (verifyGPSEnabled() && completeListener != null) {
            // getLastLocation returns a cached fix and starts no new location request.
            LocationEngineProvider.getBestLocationEngine(mContext).getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
                @Override
                public void onSuccess(LocationEngineResult result) {
                    // For a BaseMapFragment that registered itself as the listener, this result
                    // moves the map camera.
                    completeListener.onLocationComplete(result.getLastLocation());
                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    // On failure the progress bar is dismissed and the listener is never called.
                    dimissProgressBar();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the request code used for the settings screen in verifyGPSEnabled. The
        // re-check shows the dialog again if both providers are still off, but it does not fetch a
        // location even when they are now on.
        if (requestCode == 0) {
            verifyGPSEnabled();
        }
    }

    /**
     * Performs the same provider check as verifyGPSEnabled but shows no UI. It returns true when
     * at least one of GPS or network is enabled.
     */
    protected boolean verifyGPS() {
        LocationManager locationManager = (LocationManager)
                mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;


    }

    /**
     * Returns true when either provider is on; for example, GPS off and network on gives true.
     * When both are off it shows the open-settings dialog and returns false right away, without
     * waiting for the user.
     */
    protected boolean verifyGPSEnabled() {
        LocationManager locationManager = (LocationManager)
                mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(getString(R.string.please_open_gps));
            builder.setPositiveButton(getString(R.string.confirm), (d, w) -> {
                // Request code 0 links this launch to the re-check in onActivityResult.
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
            });
            // Dismissing the dialog instead of confirming leaves the providers off, and no
            // re-check follows.
            builder.setCancelable(true);
            builder.show();

            return false;
        }
    }

    public void setLocationCompleteListener(LocationCompleteListener completeListener) {
        this.completeListener = completeListener;
    }


    protected void showAlert(String tips) {
        // Skipped when the fragment is detached, because building a dialog from mContext without
        // an activity has no window to attach to.
        if (getActivity() != null) {
            // Passing a null listener means the OK button only dismisses the dialog.
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.cylera_tips))
                    .setMessage(tips)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.ok), null);

            alert.show();
        }
    }

    /**
     * Same as the single-argument version, except that the caller supplies the title.
     */
    protected void showAlert(String title, String tips) {
        if (getActivity() != null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext)
                    .setTitle(title)
                    .setMessage(tips)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.ok), null);

            alert.show();
        }
    }

    /**
     * The listener runs when OK is pressed. Cancelling the dialog by back press or an outside tap
     * does not call it.
     */
    protected void showAlert(String title, String tips, DialogInterface.OnClickListener listener) {
        if (getActivity() != null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext)
                    .setTitle(title)
                    .setMessage(tips)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.ok), listener);

            alert.show();
        }
    }

    /**
     * Uses the standard tips title but lets the caller set the positive button text.
     */
    protected void showAlertWithButton(String tips, String positiveStr, DialogInterface.OnClickListener listener) {
        if (getActivity() != null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.cylera_tips))
                    .setMessage(tips)
                    .setCancelable(true)
                    .setPositiveButton(positiveStr, listener);
            alert.show();
        }
    }


    @Override
    public void toast(String content) {
        // Any message containing the SDK's no-internet text is replaced by the not-connected text.
        // Null or empty content is passed to BaseFragment unchanged, and nothing is shown once the
        // fragment is detached.
        if (getActivity() != null) {
            if (!TextUtils.isEmpty(content)) {
                if (content.contains(CyleraSDK.getContext().getString(R.string.fdf_no_internet))) {
                    content = CyleraSDK.getContext().getString(R.string.fdf_not_connceted_to_internet);
                }
            }
            super.toast(content);
        }
    }

    @Override
    public void toastL(String content) {
        // The long-duration counterpart of toast, with the same substitution and detach rule.
        if (getActivity() != null) {
            if (!TextUtils.isEmpty(content)) {
                if (content.contains(CyleraSDK.getContext().getString(R.string.fdf_no_internet))) {
                    content = CyleraSDK.getContext().getString(R.string.fdf_not_connceted_to_internet);
                }
            }
            super.toastL(content);
        }
    }

}

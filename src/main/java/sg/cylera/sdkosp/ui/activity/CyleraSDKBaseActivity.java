/*
 * Base activity for SDK screens that gets the device location and wraps dialogs, toasts and
 * loading indicators. Location handling starts with requestLocationPermission, which hands the
 * permission logic to LocationPermissionHelper. startLocating then checks that location services
 * are on, sends the user to system settings if they are off, and reads the last known fix from
 * Mapbox's best location engine. Results go to locationListener and failures go to
 * locationFailListener, and callers set both beforehand. The active flag is true from onCreate
 * until the end of onDestroy, and while it is false loading indicators are neither shown nor
 * dismissed.
 */
package sg.cylera.sdkosp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineResult;

import java.util.Timer;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.listener.CyleraLocationFailListener;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.tool.LocationChecker;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base activity used for CyleraSDK.
 */
@RuntimePermissions
public abstract class CyleraSDKBaseActivity extends com.allenliu.library2.BaseActivity {

    private final long timeoutMillis = 1000 * 10;
    private Timer timer;
    LocationCompleteListener locationListener;
    CyleraLocationFailListener locationFailListener;

    /**
     * Set in onCreate and cleared at the end of onDestroy; each loading and progress override
     * below checks it before delegating to the base class.
     */
    protected boolean active = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets views inflated in this activity use its
        // font configuration.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Dismissing runs before active is cleared, because dimissProgressBar does nothing once
        // active is false.
        dimissProgressBar();
        active = false;
    }

    /**
     * Called when the location permission is granted.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionGranted() {
    }

    /**
     * Reached when the user picks Deny in the rationale dialog, or when the system request with
     * code 1 comes back with any permission refused; it shows a short toast.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionDenied() {
        Toast.makeText(this, R.string.permission_message_permission_rationale2, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to LocationPermissionHelper, which acts only on request code 1 and
        // ignores other codes.
        LocationPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Package-private so LocationPermissionHelper can call it when Android says a rationale is
     * due; Allow makes the request ask the system, and Deny routes to onLocationPermissionDenied.
     */
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showLocationRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_message_permission_rationale)
                .setPositiveButton(R.string.button_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.button_deny, (dialog, button) -> request.cancel())
                .show();
    }

    protected void requestLocationPermission() {
        // Calls onLocationPermissionGranted at once if both permissions are held; otherwise it
        // shows the rationale dialog or asks the system with request code 1.
        LocationPermissionHelper.checkLocationPermission(this);
    }

    /**
     * Start finding user location. (Not requesting permission)
     */
    protected void startLocating() {
        checkGpsAndLocate();
    }

    /**
     * Callback method for started intents for result.
     *
     * @param requestCode Requesting code for intent.
     * @param resultCode  Result code.
     * @param data        Result data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the location settings screen opened by checkGpsAndLocate. Its result code is
        // ignored and the check simply runs again, so the settings dialog reappears while location
        // is still off.
        if (requestCode == 0) {
            checkGpsAndLocate();
        }
    }

    protected boolean isLocationEnabled() {
        return LocationChecker.isLocationEnabled(mActivity);
    }

    /**
     * Check GPS and requesting for users to open location
     *
     * @return Whether location services are enabled.
     */
    protected boolean checkGpsAndLocate() {
        //判断GPS是否正常启动
        // Either provider is enough. locationListener must be set beforehand, because it is handed
        // on without a null check.
        if (isLocationEnabled()) {
            requestLocation(locationListener);
            return true;
        }
        //返回开启GPS导航设置界面
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(getString(R.string.please_open_gps));
        // Only the confirm button opens settings; there is no negative button, so the user
        // declines by cancelling the dialog.
        builder.setPositiveButton(getString(R.string.confirm), (paramDialogInterface, paramInt) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
        });
        builder.setCancelable(true);
        // A back press or a touch outside cancels the dialog and reports failure; leaving through
        // settings does not, and that outcome is handled in onActivityResult instead.
        builder.setOnCancelListener(dialog -> {
            if (locationFailListener != null) {
                locationFailListener.onLocationFail();
            }
        });
        builder.show();
        return false;
    }

    /**
     * A request for location.
     *
     * @param listener The listener of location result.
     */
    @SuppressLint("MissingPermission")
    protected void requestLocation(final LocationCompleteListener listener) {
        // Permission is neither checked nor requested here, which is why the lint warning is
        // suppressed.
        LocationEngine locationEngine = LocationEngineProvider.getBestLocationEngine(this);

        LogUtils.d("CyleraSDKBaseActivity", locationEngine.toString());

        // The last known fix is requested once, with no update subscription to remove later.
        locationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                LogUtils.d("CyleraSDKBaseActivity", result.getLastLocation());
                listener.onLocationComplete(result.getLastLocation());
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                LogUtils.e("CyleraSDKBaseActivity", exception);
                // Failure goes to the same listener that the cancelled settings dialog notifies,
                // and nothing happens when none is set.
                if (locationFailListener != null) {
                    locationFailListener.onLocationFail();
                }
            }
        });
    }

    public void setLocationListener(LocationCompleteListener locationListener) {
        this.locationListener = locationListener;
    }

    public void setLocationFailListener(CyleraLocationFailListener locationFailListener) {
        this.locationFailListener = locationFailListener;
    }

    /**
     * Show message by dialog
     *
     * @param message Message content.
     */
    public void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.cylera_tips))
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok), null)
                .show();
    }

    /**
     * Show titled message by dialog.
     *
     * @param title   Dialog title.
     * @param message Content message.
     */
    public void showTitledMessage(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok), null)
                .show();
    }

    /**
     * Show message in a dialog for confirmation.
     *
     * @param title    Dialog title.
     * @param message  Content message.
     * @param listener Positive button listener.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // The listener runs only for the OK button; cancelling closes the dialog without a
        // callback.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok), listener)
                .show();
    }

    @Override
    public void toast(String content) {
        // Any message containing the no-internet resource text is replaced whole by the
        // not-connected text, while null or empty messages pass through unchanged. Both strings
        // are read through CyleraSDK's context rather than this activity.
        if (!TextUtils.isEmpty(content) && content.contains(CyleraSDK.getContext().getString(R.string.fdf_no_internet))) {
            content = CyleraSDK.getContext().getString(R.string.fdf_not_connceted_to_internet);
        }
        super.toast(content);
    }

    @Override
    public void toastL(String content) {
        // Same substitution as toast(String), applied to the long-duration toast.
        if (!TextUtils.isEmpty(content) && content.contains(CyleraSDK.getContext().getString(R.string.fdf_no_internet))) {
            content = CyleraSDK.getContext().getString(R.string.fdf_not_connceted_to_internet);
        }
        super.toastL(content);
    }

    @Override
    public void toast(int resourceId) {
        // Resource-id toasts skip the no-internet substitution.
        super.toast(resourceId);
    }

    @Override
    public void startLoading() {
        // Loading calls made after onDestroy are dropped.
        if (active) {
            super.startLoading();
        }
    }

    @Override
    public void stopLoading() {
        if (active) {
            super.stopLoading();
        }
    }

    @Override
    public void showLoadingProgressBar() {
        if (active) {
            super.showLoadingProgressBar();
        }
    }

    @Override
    public void dimissProgressBar() {
        if (active) {
            super.dimissProgressBar();
        }
    }

}

/*
 * Base activity that finds the device's position and can drive an ARCore scene view. On resume it
 * checks that a provider is on and permission is held, reports the last known fix at once, then
 * asks GPS and network for a live fix and stops after the first arrives. With no provider on, it
 * shows a dialog leading to location settings and retries when the user returns. It also creates
 * an AR session on first resume once a scene view is set, and asks for the camera when that fails.
 */
package sg.cylera.sdkosp.ui.activity.ar

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AlertDialog
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.sceneform.ArSceneView
import com.tbruyelle.rxpermissions2.RxPermissions
import sg.cylera.ar.utils.ArSessionHelper
import sg.cylera.sdkosp.R

/**
 * Location updates start on resume once fine location is granted, already or through a
 * subclass's requestLocationPermission.
 */
open class LocationActivity : AppCompatActivity(), LocationListener {

    /**
     * Does nothing on cancel; one shared instance serves every activity's dialog.
     */
    private class GpsCancelListener : DialogInterface.OnCancelListener {
        companion object {
            val instance = GpsCancelListener()
        }

        override fun onCancel(dialog: DialogInterface?) {
        }
    }

    /**
     * lateinit and set in onCreate, so starting or stopping updates before onCreate would throw.
     */
    private lateinit var locationManager: LocationManager
    private lateinit var gpsDialog: AlertDialog

    /**
     * The latest fix, from the last-known cache or a live update; null until either supplies one.
     */
    private var location: Location? = null
    private var permissionGranted = false

    /**
     * True if a grant set the flag or the system already reports fine location as granted; the
     * flag only adds to the system check.
     */
    protected fun isPermissionGranted() = permissionGranted || ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    protected fun setPermissionGranted(value: Boolean) {
        permissionGranted = value
    }

    fun getLocation() = location

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String?) {
    }

    override fun onProviderDisabled(provider: String?) {
    }

    /**
     * Updates are removed after every fix, so each start delivers one fix. They start again only
     * on resume, on return from settings or on a new permission grant.
     */
    override fun onLocationChanged(location: Location?) {
        // The fix is stored before subclasses hear of it, so getLocation inside onLocationUpdated
        // already returns it.
        this.location = location
        onLocationUpdate(this.location)
        stopLocationUpdates()
    }


    /**
     * A subclass that overrides this without calling super keeps onLocationUpdated from running.
     */
    open fun onLocationUpdate(location: Location?){
        onLocationUpdated(location)
    }

    open fun onLocationUpdated(location: Location?){
    }

    @SuppressLint("CheckResult")
    protected fun requestLocationPermission() {
        val rxPermissions = RxPermissions(this)

        rxPermissions
                .request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .subscribe {
                    // RxPermissions emits true only when both permissions are granted.
                    if (it) {
                        setPermissionGranted(true)
                        startLocationUpdates()
                    } else {
                        // Any denial closes the activity.
                        finish()
                    }
                }
    }

    @SuppressLint("MissingPermission")
    protected fun startLocationUpdates() {
        // ensureGpsEnabled runs first, so the settings dialog can appear even before permission is
        // granted.
        if (ensureGpsEnabled() && isPermissionGranted()) {
            // look for last know location - if found, set it
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

            // If there is no last GPS fix, the last network fix is used instead. If both are null,
            // nothing is reported until a live update arrives.
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }

            if (location != null) {
                // The cached fix is reported at once, so the activity can act before a live fix
                // arrives; the live fix then reports again.
                onLocationUpdate(location)
            }

            // Both providers use a 1000 ms minimum interval and a 1 m minimum distance. They share
            // this listener, so whichever reports first stops both.
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    1000,
                    1f,
                    this
            )

            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    1000,
                    1f,
                    this
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the start in onResume, so no location listener stays registered while the
        // activity is in the background.
        stopLocationUpdates()
        arSceneView?.pause()
    }

    override fun onResume() {
        super.onResume()
        startLocationUpdates()
        resumeArView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        gpsDialog = AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.please_open_gps))
            setPositiveButton(getString(R.string.confirm)) { _, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Request code 0 is matched in onActivityResult, which retries the start.
                startActivityForResult(intent, 0)
            }
            setCancelable(true)
            // Cancelling the dialog does nothing, so updates stay off until the next resume.
            setOnCancelListener(GpsCancelListener.instance)
        }.create()
    }

    private fun stopLocationUpdates() {
        locationManager.removeUpdates(this)
    }

    private fun ensureGpsEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            gpsDialog.show()
            // Returning false skips every request, so nothing is reported until a later resume, or
            // the return from settings, finds a provider on.
            return false
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored. The retry checks the providers again and may show the dialog
        // again.
        if (requestCode == 0) {
            // Example: GPS and network are both off, so the dialog opens; the user turns GPS on in
            // settings and comes back with code 0, and this start then requests updates.
            startLocationUpdates()
        }
    }

    /**
     * Null until setupArSceneView is called; every AR step below is skipped while it is null.
     */
    private var arSceneView: ArSceneView? = null

    fun arView() = arSceneView

    /** The view gets a session (once the camera permission is granted) and follows onResume/onPause. */
    fun setupArSceneView(view: ArSceneView) {
        arSceneView = view
    }

    private fun resumeArView() {
        val view = arSceneView ?: return
        try {
            if (view.session == null) {
                val session = ArSessionHelper.createSession(this, false)
                // A null session is taken as a lack of camera permission: the permission is
                // requested and the view stays paused until the grant comes back.
                if (session == null) {
                    ArSessionHelper.requestPermission(this, CAMERA_REQUEST)
                    return
                }
                view.setupSession(session)
            }
            // Resume throws CameraNotAvailableException when the camera cannot be opened; the
            // error is shown and the view stays paused.
            view.resume()
        } catch (e: UnavailableException) {
            // UnavailableException covers ARCore being absent, outdated or unsupported;
            // ArSessionHelper decides what the user sees.
            ArSessionHelper.handleSessionException(this, e)
        } catch (e: CameraNotAvailableException) {
            ArSessionHelper.displayError(this, "Unable to get camera", e)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied camera request does nothing, so the view stays without a session until the next
        // resume asks again.
        if (requestCode == CAMERA_REQUEST && ArSessionHelper.hasPermission(this)) resumeArView()
    }

    override fun onDestroy() {
        super.onDestroy()
        arSceneView?.destroy()
    }

    companion object {
        /**
         * Request code of the camera permission. It is kept apart from code 0, which the settings
         * screen uses and which arrives in onActivityResult instead.
         */
        private const val CAMERA_REQUEST = 54
    }
}

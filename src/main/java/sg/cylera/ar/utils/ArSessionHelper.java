/*
 * Static helpers around ARCore sessions: a device-support check, a camera-permission check and
 * request, session creation, and error reporting. createSession will not build a session until the
 * camera permission is held, so a null result means requestPermission must run and the grant must
 * arrive before a retry can succeed. Failures go through displayError, which both logs them and
 * shows them as a long toast.
 */
package sg.cylera.ar.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.ar.core.Session;
import com.google.ar.core.exceptions.UnavailableException;

public class ArSessionHelper {
    private static final String TAG = "ArSessionHelper";

    public static boolean isSupportedDevice(Activity activity) {
        return Session.isDeviceSupported();
    }

    /** Returns null while the camera permission is missing. */
    public static Session createSession(Activity activity, boolean installRequested) throws UnavailableException {
        if (!hasPermission(activity)) {
            return null;
        }
        // The Session constructor can throw an UnavailableException subtype, which
        // handleSessionException turns into a log line and a toast.
        return new Session(activity);
    }

    public static boolean hasPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    public static void handleSessionException(Activity activity, UnavailableException e) {
        displayError(activity, "Failed to create AR session", e);
    }

    public static void displayError(Activity activity, String message, Throwable t) {
        // The throwable's message is appended only when one exists. A null throwable or message
        // leaves the text as just "Failed to create AR session"; otherwise it becomes "Failed to
        // create AR session: " followed by that message.
        String text = t == null || t.getMessage() == null ? message : message + ": " + t.getMessage();
        Log.e(TAG, text, t);
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}

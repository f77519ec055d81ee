/*
 * Watches for display changes while its lifecycle owner is resumed. It registers as a
 * DisplayManager listener on resume, unregisters on pause, and sets displayChanged when any
 * display changes. The default display is fetched once at construction.
 */
package sg.cylera.sdkosp.tool;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;

public class DisplayRotationHelper implements LifecycleObserver, DisplayManager.DisplayListener {
    private final Context context;
    private final Display display;
    private boolean displayChanged;

    public DisplayRotationHelper(Context context) {
        this.context = context;

        display = context.getSystemService(WindowManager.class).getDefaultDisplay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        DisplayManager dm = context.getSystemService(DisplayManager.class);
        // A null handler delivers the callbacks on the calling thread's looper.
        dm.registerDisplayListener(this, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        DisplayManager dm = context.getSystemService(DisplayManager.class);
        dm.unregisterDisplayListener(this);
    }

    public void onDisplayAdded(int displayId) {

    }

    @Override
    public void onDisplayRemoved(int displayId) {

    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Set for any display id; nothing in this class clears it.
        displayChanged = true;
    }
}

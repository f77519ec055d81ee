/*
 * Listens to the magnetic-field and rotation-vector sensors while its lifecycle owner is resumed,
 * and reports magnetic readings as text. Registration happens in onResume and removal in onPause
 * through lifecycle annotations, so the instance must be added to a lifecycle as an observer. Only
 * magnetic-field events are handled, and only while pose is set.
 */
package sg.cylera.sdkosp.tool;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.google.ar.core.Pose;

public class CompassHelper implements LifecycleObserver, SensorEventListener {
    private final float smoothingFactor = 0.9f;
    private final DisplayRotationHelper displayRotationHelper;
    private final float rootHalf = (float) Math.sqrt(0.5);
    private final float threshold = 0.1f;
    private SensorManager sensorManager;
    private float[] lastValues = new float[3];
    private Pose pose;
    private InfoListener listener;

    public CompassHelper(Context context, DisplayRotationHelper displayRotationHelper) {
        this.displayRotationHelper = displayRotationHelper;
        sensorManager = context.getSystemService(SensorManager.class);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // 600000 is the sampling period in microseconds, that is 600 ms, which the system treats
        // as a hint.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                600000);
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                600000);
    }

    @OnLifecycleEvent((Lifecycle.Event.ON_PAUSE))
    public void onPause() {
        // Unregisters this listener from both sensors at once.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float[] values = new float[3];
            // Magnetic events are ignored until pose is non-null; once it is set, the three raw
            // event readings are copied into lastValues.
            if (pose != null) {
                pose.rotateVector(event.values, 0, values, 0);
                for (int i = 0; i < 3; i++) {
                    lastValues[i] = event.values[i];
                }
                if (listener != null) {
                    // Sends the three stored readings to the listener as a three-line text.
                    listener.onInfo("azimuth:" + lastValues[0] + "\npitch:" + lastValues[1] + "\nroll:" + lastValues[2]);
                }
                Log.e("compass", event.values[0] + "," + event.values[1] + "," + event.values[2]);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface InfoListener {
        void onInfo(String info);
    }

}

/*
 * Turns magnetometer and accelerometer readings into an ARCore Pose for the device heading.
 * Registered as a lifecycle observer, it listens to both sensors while resumed and stops listening
 * on pause. onSensorChanged keeps the latest copy of each reading and rebuilds orientation from
 * the pair. getPose reads the azimuth from orientation whenever it is called. Between events
 * orientation keeps its last value, so getPose never waits for a new reading.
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

import com.google.ar.core.Pose;

import sg.cylera.sdkosp.sdk.CommonKt;

/**
 * Derives orientation from the latest accelerometer and magnetometer readings. orientation is
 * recomputed on every event of either type that yields a rotation matrix.
 */
public class HeadingCompassHelper implements LifecycleObserver, SensorEventListener {
    private SensorManager sensorManager;
    private float[] accelValues = new float[3];
    private float[] magnetValues = new float[3];
    /**
     * Filled by getOrientation with azimuth, pitch and roll in radians. It is package-visible, so
     * code in the same package can read it directly.
     */
    float[] orientation = new float[3];
    private float[] spareValues = new float[3];

    public HeadingCompassHelper(Context context) {
        sensorManager = context.getSystemService(SensorManager.class);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                600000);
        // The accelerometer is sampled every 60000 µs (60 ms), ten times as often as the
        // magnetometer at 600 ms.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                60000);
    }

    @OnLifecycleEvent((Lifecycle.Event.ON_PAUSE))
    public void onPause() {
        // This one call removes the listener from both sensors.
        sensorManager.unregisterListener(this);
    }

    public Pose getPose() {
        // orientation[0] is the azimuth in radians in [-π, π]. Adding π shifts it into [0, 2π],
        // e.g. -π/2 becomes π/2.
        return CommonKt.axisRotation(1, (float) (orientation[0] + Math.PI));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from any other sensor type change neither stored reading but still trigger a
        // recompute from the stored pair.
        int sensorType = event.sensor.getType();

        switch (sensorType) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                // Cloned because the framework may reuse the event's values array for later
                // events.
                magnetValues = event.values.clone();
                break;
            case Sensor.TYPE_ACCELEROMETER:
                accelValues = event.values.clone();
                break;
        }

        float rotationMatrix[] = new float[9];

        // Until both sensors have reported, one input still holds its initial values. Then, or in
        // free fall, no matrix comes out and orientation keeps its last value.
        if (!SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magnetValues)) {
            return;
        }
        float remappedMatrix[] = new float[9];
        // Remapping X to X and Y to Z measures the angles for a device held upright, looking along
        // the back camera.
        SensorManager.remapCoordinateSystem(rotationMatrix,
                SensorManager.AXIS_X, SensorManager.AXIS_Z,
                remappedMatrix);
        // getOrientation writes into the shared orientation array, so the next getPose call sees
        // the new azimuth.
        SensorManager.getOrientation(remappedMatrix, orientation);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


}

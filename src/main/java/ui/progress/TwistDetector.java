/*
 * Listens to the accelerometer while started and turns each reading's sideways tilt into a
 * progress value in [-1, 1], which it hands to every registered indicator. start registers with
 * the sensor service at UI rate once, and stop unregisters and clears the flag. Listeners sit in a
 * copy-on-write list, so one can be added or removed while a reading is being delivered.
 */
package ui.progress;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns the phone's tilt to the side (its roll, from the accelerometer) into twist progress for its
 * listeners: the roll angle over the full angle, capped at 1 either way.
 */
public class TwistDetector implements SensorEventListener {
    public final Context context;
    public final float fullAngle;
    public final List<TwistIndicator> listeners = new CopyOnWriteArrayList<>();
    public boolean started;

    public TwistDetector(Context context, float fullAngle) {
        this.context = context;
        this.fullAngle = fullAngle;
    }

    public void addListener(TwistIndicator listener) {
        listeners.add(listener);
    }

    public void removeListener(TwistIndicator listener) {
        listeners.remove(listener);
    }

    public void start() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (!started && sensor != null) {
            // started records whether registration succeeded, so after a failure start can be
            // called again. With no sensor service or no accelerometer it stays false.
            started = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (started && manager != null) {
            manager.unregisterListener(this);
        }
        started = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // atan2 of the x and z readings gives the tilt in degrees. A phone lying flat (x 0, z
        // about 9.8) gives 0, and x equal to z gives 45.
        float roll = (float) Math.toDegrees(Math.atan2(event.values[0], event.values[2]));
        // With fullAngle 30, a 15 degree tilt gives 0.5 and a 45 degree tilt is capped at 1. Tilts
        // the other way give values down to -1.
        float progress = Math.max(-1f, Math.min(1f, roll / fullAngle));
        for (TwistIndicator listener : listeners) {
            listener.onTwist(progress);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

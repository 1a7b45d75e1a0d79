/*
 * Fires a node's action from the accelerometer for as long as the listener is registered. The
 * constructor fixes the mode and the threshold, bind supplies the node, action and handler, and
 * start and stop register and unregister the listener with the system's SensorManager. Each
 * reading is turned into one number, either the tilt angle or the shake strength, and compared
 * with the threshold.
 */
package animation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.delegate.ViewNode;

import gesture.ActionConfig;
import gesture.TouchGestureHandler;

/**
 * Fires a node's action when the phone is shaken (acceleration beyond gravity over the threshold,
 * in m/s²) or tilted (the angle from flat over the threshold, in degrees), while started.
 */
public class Animator2 implements SensorEventListener {
    public final Context context;
    public final boolean tilt;
    public final float threshold;
    public ViewNode node;
    public ActionConfig action;
    public TouchGestureHandler handler;
    public boolean started;

    public Animator2(Context context, boolean tilt, float threshold) {
        this.context = context;
        this.tilt = tilt;
        this.threshold = threshold;
    }

    public void bind(ViewNode node, ActionConfig action, TouchGestureHandler handler) {
        this.node = node;
        this.action = action;
        this.handler = handler;
    }

    public void start() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The started check keeps a second start from registering the listener twice, and a device
        // with no accelerometer is never registered.
        if (!started && sensor != null) {
            // started becomes true only when the system accepts the registration.
            started = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The listener is only unregistered if it was registered, but started is cleared either
        // way.
        if (started && manager != null) manager.unregisterListener(this);
        started = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // g is the length of the acceleration vector, about 9.81 when the phone lies still.
        double g = Math.sqrt(x * x + y * y + z * z);
        // In tilt mode this is the angle between the phone's z axis and the total acceleration:
        // lying flat, z equals g and acos(1) gives 0°, and held upright, z is 0 and the angle is
        // 90°. max(g, 1e-6) keeps a zero vector from dividing by zero, and min(1) keeps rounding
        // from pushing acos past its domain. In shake mode a phone at rest gives about 0.
        double value = tilt ? Math.toDegrees(Math.acos(Math.min(1, Math.abs(z) / Math.max(g, 1e-6))))
                : Math.abs(g - SensorManager.GRAVITY_EARTH);
        // The handler is called again for every reading at or above the threshold, not just once
        // per shake or tilt.
        if (value >= threshold && handler != null) {
            handler.onClick(node, action);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

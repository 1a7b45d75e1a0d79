/*
 * Listens to the accelerometer between resume and pause, and reports a shake to its single
 * listener whenever the reading's magnitude strays from standard gravity by more than the
 * threshold. resume registers only while shakes are enabled and not already listening, and pause
 * unregisters; setShakeEnabled alone neither registers nor unregisters. The speed, angle and force
 * getters hold the values of the last shake reported.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vivo.ad.model.AdBrandInfo;

/**
 * Shakes of the phone, from the accelerometer: a shake is an acceleration (gravity taken off) over
 * the threshold while shakes are on and not paused. Keeps the last shake's speed, angle and force.
 */
public class ShakeManager implements SensorEventListener {
    /** Acceleration, in m/s² beyond gravity, that counts as a shake. */
    private static final double THRESHOLD = 15;

    /** Told of a shake. */
    public interface ShakeListener {
        void onShake(ShakeManager manager);
    }

    private final SensorManager sensorManager;
    private ShakeListener shakeListener;
    private AdBrandInfo brandInfo;
    private int shakeType;
    private boolean shakeEnabled;
    /**
     * True only while registered; because it stores registerListener's result, a failed
     * registration lets a later resume try again.
     */
    private boolean listening;
    private double speed;
    private double angle;
    private double force;

    public ShakeManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setShakeType(int shakeType) {
        this.shakeType = shakeType;
    }

    public void setBrandInfo(AdBrandInfo brandInfo) {
        this.brandInfo = brandInfo;
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        this.shakeEnabled = shakeEnabled;
    }

    public void setShakeListener(ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    public void resume() {
        if (shakeEnabled && !listening && sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            listening = sensor != null && sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void pause() {
        if (listening) {
            sensorManager.unregisterListener(this);
            listening = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        // Below gravity the difference is at most 9.80665, so only a magnitude above about 24.81
        // m/s² passes the threshold; (0, 0, 30) gives 30 − 9.81 ≈ 20.19, a shake.
        double accel = Math.abs(magnitude - SensorManager.GRAVITY_EARTH);
        if (accel > THRESHOLD && shakeListener != null) {
            force = accel;
            speed = magnitude;
            // Angle in degrees between the acceleration and the device's z axis: 0 for (0, 0, 30),
            // 90 when z is 0.
            angle = Math.toDegrees(Math.acos(z / magnitude));
            shakeListener.onShake(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public double getThreshold() {
        return THRESHOLD;
    }

    public double getSpeed() {
        return speed;
    }

    public double getAngle() {
        return angle;
    }

    public double getForce() {
        return force;
    }
}

package com.solderio.shop.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇晃检测: listens to the accelerometer from its creation (and after start()) until stop() and tells its listener of each
 * shake, a reading whose acceleration beyond gravity passes SHAKE_ACCELERATION.
 */
public class ShakeListener implements SensorEventListener {

    /** m/s² beyond gravity that count as a shake. */
    private static final float SHAKE_ACCELERATION = 12f;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Listening starts at construction, so stop() is needed to end it.
        start();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    /** 开始检测 **/
    public void start() {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer nothing registers, and no shake is ever reported.
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /** 停止检测 **/
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // How far the reading's magnitude lies from standard gravity (about 9.81). A device at
        // rest gives about 0; a 22 m/s² reading gives about 12.2, a shake.
        double beyondGravity = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        // Every reading over the limit calls onShake, so one shake can call it several times.
        if (beyondGravity > SHAKE_ACCELERATION && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

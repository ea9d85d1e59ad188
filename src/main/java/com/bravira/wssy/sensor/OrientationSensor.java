/*
 * Reads heading values[0] from the TYPE_ORIENTATION sensor and forwards changes to an
 * OnOrientationListener. start gets the sensor service and registers at UI rate, and stop
 * unregisters. onSensorChanged calls the listener directly, so set it before start.
 */
package com.bravira.wssy.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor orientationSensor;
    /**
     * Heading from the previous event, starting at 0. It is updated on every event, not only on
     * reported ones.
     */
    private float lastValue;

    private Context context;


    public OrientationSensor(Context context) {
        this.context = context;
    }

    /**
     * If the service or the sensor is missing, nothing is registered and no callbacks arrive.
     */
    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (orientationSensor != null) {
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        int sensorType = sensorEvent.sensor.getType();
        if (sensorType == Sensor.TYPE_ORIENTATION) {
            float direct = sensorEvent.values[0];
            // A change of 1 degree or less is skipped; 90.0 then 90.8 gives 0.8. Since lastValue
            // moves every event, drift in steps under 1 degree is never reported. Crossing north
            // from 359.5 to 0.3 gives 359.2 and is reported.
            float diff = Math.abs(direct - lastValue);
            if (diff > 1.0) {
                listener.onOrientationChanged(direct);
            }
            lastValue = direct;
        }
    }

    private OnOrientationListener listener;

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    /**
     * 监听指南针方向改变的接口
     */
    public interface OnOrientationListener {
        void onOrientationChanged(float orientation);
    }
}

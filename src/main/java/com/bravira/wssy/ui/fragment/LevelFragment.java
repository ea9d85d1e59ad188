/*
 * Drives a bubble level from the orientation sensor. The listener is registered in onResume and
 * removed in onPause. Each reading moves the level view by roll and pitch and writes both angles
 * as whole degrees.
 */
package com.bravira.wssy.ui.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bravira.wssy.databinding.FragmentLevelBinding;
import com.guanxianjiejing.ditu.R;

public class LevelFragment extends BaseFragment<FragmentLevelBinding> {

    /**
     * Null until initViews calls initSensorManager; both registering and unregistering check for
     * that.
     */
    private SensorManager sensorManager;

    private void unregisterSensor() {
        if (sensorManager != null)
            sensorManager.unregisterListener(levelListener);
    }

    private void initSensorManager() {
        sensorManager = (SensorManager) requireActivity().getSystemService(
                Context.SENSOR_SERVICE);
    }

    private final SensorEventListener levelListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float azimuth = values[0]; //方向角
                float pitchAngle = values[1]; //俯仰角
                // Roll is negated before use; for example, a raw 3.6 becomes -3.6 and is shown as
                // -4°.
                float rollAngle = -values[2]; //翻转角

                // 液泡跟随倾斜角移动，同时显示两个方向的度数
                binding.levelView.setTilt(rollAngle, pitchAngle);
                // Roll goes to the horizontal text and pitch to the vertical text, matching the
                // order of the setTilt arguments. There is no change filter, so every event
                // updates both.
                binding.horzText.setText(Math.round(rollAngle) + "°");
                binding.vertText.setText(Math.round(pitchAngle) + "°");
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };


    @Override
    public void initViews() {
        binding.backIcon.setOnClickListener(this::onBackClicked);
        initSensorManager();
    }

    private void onBackClicked(View unused) {
        // The back icon defers to the activity's back handling.
        requireActivity().onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Readings stop while the screen is paused; onResume registers the listener again.
        unregisterSensor();
    }

    private void registerSensor() {
        if (sensorManager != null) {
            //获取方向传感器
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            sensorManager.registerListener(levelListener, //水平仪事件监听器
                    sensor, //方向传感器
                    SensorManager.SENSOR_DELAY_GAME); //传感器数据获取速率

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_level;
    }
}

/*
 * Shows live magnetometer readings. The sensor manager is fetched in onCreate, and the listener is
 * registered on each resume and removed on each pause, so readings arrive only while the screen is
 * in front. Each reading updates the three axis labels, a dashboard gauge and a pointer driven by
 * the field strength, and the running maximum and minimum. The maximum and minimum are kept in
 * fields, so they persist across pause and resume.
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

import com.bravira.net.util.PublicUtil;
import com.bravira.wssy.BaseApplication;
import com.bravira.wssy.databinding.FragmentMagneticBinding;
import com.bravira.wssy.utils.StatusBarUtils;
import com.guanxianjiejing.ditu.R;

/**
 * 磁场仪
 *
 */
public class MagneticFragment extends BaseFragment<FragmentMagneticBinding> {



    private SensorManager sensorManager;
    /**
     * Both extremes start at 0. For the minimum, 0 also means that no reading has been taken yet.
     */
    private double maxField = 0;
    private double minField = 0;


    private void registerSensor() {
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        // The address label is refreshed from the application-wide location on every resume,
        // whether or not a sensor manager was obtained.
        binding.tvAddress.setText(BaseApplication.myLocation.getAddress());
    }

    private void updateMaxField(double field) {
        if (field > maxField) {
            maxField = field;
            binding.tvMax.setText("最大磁场:" + PublicUtil.round(maxField, 2) + "uT");
        }
    }

    private void updateMinField(double field) {
        // Because 0 marks an unset minimum, the first reading always becomes the minimum; for
        // example, readings of 48 then 52 leave it at 48.
        if (minField == 0 || minField > field) {
            minField = field;
            binding.tvMin.setText("最小磁场:" + PublicUtil.round(minField, 2) + "uT");
        }
    }

    /**
     * 注销传感器
     */
    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_magnetic;
    }


    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                double x = event.values[0];
                double y = event.values[1];
                double z = event.values[2];
                // Math.round returns a long, and the cast back to double makes the label read like
                // "31.0uT" rather than "31uT".
                binding.tvX.setText((double) Math.round(x) + "uT");
                binding.tvY.setText((double) Math.round(y) + "uT");
                binding.tvZ.setText((double) Math.round(z) + "uT");

                // Field strength is the length of the three-axis vector; for example, x=30, y=0,
                // z=40 gives 50 uT.
                double magnitude = Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
                binding.dashboardView.setData(Math.round(magnitude));
                // The pointer angle is the rounded strength minus 90 degrees, so 50 uT turns it to
                // -40 and 90 uT turns it to 0.
                binding.ivPointer.setRotation(Math.round(magnitude) - 90);
                updateMaxField(magnitude);
                updateMinField(magnitude);
                binding.tvStatus.setText("检测中");
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSensorManager();
    }

    private void initSensorManager() {
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops readings, and the view updates they drive, while the fragment
        // is not in front.
        unregisterSensor();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }

    private void onBackClick(View v){
        requireActivity().onBackPressed();
    }

    @Override
    public void initViews() {
        binding.titleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(activity),0,0);
        // The gauge scale goes up to 500, in the same uT unit the labels use.
        binding.dashboardView.setMaxAndUnit(500,"uT");
        binding.ivBack.setOnClickListener(this::onBackClick);

    }
}

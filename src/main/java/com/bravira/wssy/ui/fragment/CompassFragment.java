/*
 * Shows a compass heading and the device's latitude and longitude. One SensorEventListener
 * receives orientation and pressure readings and drops changes too small to matter. It turns the
 * azimuth into a rotated compass dial and a direction label. Location comes from a Baidu
 * LocationClient, which is started only once GPS is found to be on, either at setup or after the
 * user returns from the system location settings. Each valid fix fills the coordinate texts and
 * stops the client. Sensors are registered in onResume and unregistered in onPause, and a client
 * that exists but is stopped is started again on each resume.
 */
package com.bravira.wssy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bravira.net.util.PublicUtil;
import com.bravira.net.util.SharePreferenceUtils;
import com.bravira.wssy.widget.dialog.CommonDialog;
import com.bravira.wssy.databinding.FragmentCompassBinding;
import com.bravira.wssy.utils.LocationUtils;
import com.bravira.wssy.utils.StatusBarUtils;
import com.guanxianjiejing.ditu.R;

/**
 * 指南针Fragment
 * 使用传感器实现指南针功能，使用百度地图SDK获取地理位置信息
 */
public class CompassFragment extends BaseFragment<FragmentCompassBinding> {

    /**
     * 传感器管理器，用于获取方向和气压传感器数据
     */
    private SensorManager sensorManager;

    /**
     * 地理位置客户端，用于获取当前经纬度
     */
    private LocationClient locationClient;

    /**
     * 上一次记录的气压传感器值
     */
    private float lastPressure;

    /**
     * 上一次记录的方向角度
     */
    private float lastAzimuth;

    /**
     * 传感器事件监听器，处理指南针（方向传感器）和气压传感器数据
     */
    private final SensorEventListener compassListener = new SensorEventListener() {

        // Both sensor types share this callback, so the branch is chosen by sensor type; readings
        // of any other type are ignored.
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 检测变化阈值，避免过于频繁刷新UI
            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                float pressure = event.values[0];
                // A pressure reading is dropped when a previous nonzero value exists and the
                // difference, passed through PublicUtil.round with 2, is zero. The pressure is
                // only recorded here.
                if (lastPressure != 0 && Math.abs(PublicUtil.round(lastPressure - pressure, 2)) == 0) {
                    return;
                }
                lastPressure = pressure;
            } else if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                // 获取方向数值，ORIENTATION传感器值域 0-360
                float degree = event.values[0];
                // 记录上一次方向角度，避免微小变化导致的重复刷新
                if (lastAzimuth != 0 && Math.abs(Math.round(lastAzimuth - degree)) == 0) {
                    // Math.round of the difference is zero for differences from -0.5 up to but not
                    // including 0.5. For example, going from 10.2 to 10.5 (difference -0.3) is
                    // skipped, while going from 10.2 to 10.8 (-0.6 rounds to -1) updates. A stored
                    // azimuth of exactly 0 turns the filter off for the next reading.
                    return;
                }
                lastAzimuth = degree;
                // The dial is rotated even while locked; the lock only freezes the degree text
                // below.
                binding.compassView.setDegree(degree);

                // 根据角度范围判断方向描述
                String direction;
                double deg = degree;
                // The north band wraps around 0, so it is tested first with an OR. 337.5 itself
                // matches here before the north-west branch can. For example, 45 falls to 东北 and
                // 350 falls to 北.
                if (22.5 >= deg || deg >= 337.5) {
                    direction = "北";
                } else if (22.5 < deg && deg <= 67.5) {
                    direction = "东北";
                } else if (67.5 < deg && deg <= 112.5) {
                    direction = "东";
                } else if (112.5 < deg && deg <= 157.5) {
                    direction = "东南";
                } else if (157.5 < deg && deg <= 202.5) {
                    direction = "南";
                } else if (202.5 < deg && deg <= 247.5) {
                    direction = "西南";
                } else if (247.5 < deg && deg <= 292.5) {
                    direction = "西";
                } else if (292.5 < deg && deg <= 337.5) {
                    direction = "西北";
                } else {
                    // Every real value is covered by the branches above, so only a NaN reading
                    // reaches this empty label.
                    direction = "";
                }

                if (!binding.compassView.isLocked()) {
                    // Appends the whole degrees to the label; for example, 44.6 is shown as 东北45°.
                    binding.degreeText.setText(direction + Math.round(degree) + "°");
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // 不需要处理精度变化
        }
    };

    /**
     * Forwards each Baidu location callback to onLocationReceived.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            onLocationReceived(location);
        }
    };


    /**
     * Single entry point for starting location once GPS is known to be on. It is used both from
     * the initial check and from the return from the settings screen.
     */
    private void onGpsEnabled() {
        startLocationClient();
    }

    private void initSensorManager() {
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    private void toggleLockMode(View view) {
        // Flips the lock flag, which lives in the compass view and is read by the sensor callback.
        // The lock text turns red while locked and white otherwise.
        binding.compassView.setLock(!binding.compassView.isLocked());
        binding.lockText.setTextColor(binding.compassView.isLocked() ? Color.RED : getResources().getColor(com.bravira.net.R.color.white));
    }

    /**
     * 检查GPS是否开启，未开启时引导用户跳转系统设置
     */
    private void checkGpsEnabled() {
        boolean isLocationEnabled = LocationUtils.isGpsOpen(activity);
        // If GPS is off, the user is asked to open the system location settings. Cancelling leaves
        // location unstarted, so the coordinate texts are never filled.
        if (!isLocationEnabled) {
            showPermissionDialog("提示", "您的GPS未打开，不能进行定位，请打开GPS", "打开", "暂不", new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 2002 is matched in onActivityResult to recheck GPS after the
                    // settings screen closes.
                    startActivityForResult(intent, 2002);
                }
                @Override
                public void onCancel() {}
            });
        } else {
            onGpsEnabled();
        }
    }

    /**
     * 注册传感器监听，启动指南针和气压传感器数据采集
     */
    private void registerSensors() {
        // Null until initSensorManager has assigned it, so registration is skipped before that.
        if (sensorManager != null) {
            // 注册方向传感器（指南针）
            Sensor compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // The same listener is registered for both sensors: orientation at game rate and
            // pressure at normal rate. A single unregisterListener call in unregisterSensors
            // removes both.
            sensorManager.registerListener(compassListener, compassSensor, SensorManager.SENSOR_DELAY_GAME);

            // 注册气压传感器
            Sensor pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            sensorManager.registerListener(compassListener, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 处理定位结果，获取经纬度信息
     * @param location 百度地图定位结果
     */
    private void onLocationReceived(BDLocation location) {
        if (location == null) {
            return;
        }

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // 检查定位是否有效，0或MIN_VALUE表示无效
        if (latitude == 0 || longitude == 0
                || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            // An invalid fix shows a toast and stores location_permission as false. The client is
            // not stopped on this path, so later scans can still deliver a valid fix.
            Toast.makeText(activity, "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
            SharePreferenceUtils.put("location_permission", false);
            return;
        }

        // 标记位置权限为已授权
        SharePreferenceUtils.put("location_permission", true);

        // The decimal coordinates are converted by PublicUtil.latLongitudeTransition and placed
        // after the hemisphere prefix.
        String latDMS = PublicUtil.latLongitudeTransition(latitude);
        String lonDMS = PublicUtil.latLongitudeTransition(longitude);

        binding.latitudeText.setText(formatLatitude(latitude) + latDMS);
        binding.longitudeText.setText(formatLongitude(longitude) + lonDMS);

        // Stopping after a valid fix means the 10 second scan span gives one update per start;
        // onResume starts the client again.
        locationClient.stop();
    }

    /**
     * 注销传感器监听，停止数据采集
     */
    private void unregisterSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(compassListener);
        }
    }

    /**
     * 启动百度定位客户端，配置定位参数并开始定位
     * 高精度模式 + GPS + 10秒扫描间隔
     */
    public void startLocationClient() {
        // Any earlier client is stopped and its listener removed before a new one replaces it.
        // This way repeated calls, such as after returning from settings, leave only one client
        // delivering to locationListener.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        locationClient = new LocationClient(activity);
        LocationClientOption option = new LocationClientOption();

        // 高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 返回百度坐标
        option.setCoorType("bd09ll");
        // 使用GPS辅助定位
        option.setOpenGps(true);
        // 定位间隔10秒
        option.setScanSpan(10000);
        // 获取海拔高度
        option.setIsNeedAltitude(true);
        // 获取详细地址信息
        option.setIsNeedAddress(true);
        // 返回地址描述信息
        option.setIsNeedLocationDescribe(true);
        option.setLocationNotify(true);
        // 返回方向信息
        option.setNeedDeviceDirect(true);

        locationClient.registerLocationListener(locationListener);
        locationClient.setLocOption(option);
        // Results arrive asynchronously in locationListener.
        locationClient.start();
    }

    @Override
    public void initViews() {
        // Wires the lock toggle, then obtains the sensor manager, then runs the GPS check that
        // leads to location.
        binding.lockText.setOnClickListener(this::toggleLockMode);
        initSensorManager();
        checkGpsEnabled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从系统设置页返回后再次检查GPS状态
        if (requestCode == 2002) {
            boolean isLocationEnabled = LocationUtils.isGpsOpen(activity);
            // If GPS is still off, control loops back to the dialog. This repeats until the user
            // enables GPS or cancels.
            if (isLocationEnabled) {
                onGpsEnabled();
            } else {
                checkGpsEnabled();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销定位监听
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面不可见时停止传感器和定位
        unregisterSensors();
        // The isStarted check skips a client that onLocationReceived has already stopped.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面可见时重新注册传感器和启动定位
        registerSensors();
        // Starts again a client that was stopped after its last fix or in onPause, giving a fresh
        // coordinate reading on each return. Before the GPS check has created a client, this is
        // skipped.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
        StatusBarUtils.applyTopPadding(binding.rootLayout, requireActivity());
    }

    /**
     * 格式化纬度值为“北/南纬”前缀，正数=北纬，负数=南纬
     * @param latitude 纬度数值
     * @return 纬度前缀字符串
     */
    private String formatLatitude(double latitude) {
        // Zero maps to an empty prefix, but onLocationReceived rejects zero before calling this.
        // For example, -33.9 gives 南纬.
        if (latitude > 0) {
            return "北纬 ";
        } else if (latitude < 0) {
            return "南纬 ";
        }
        return "";
    }

    /**
     * 格式化经度值为“东/西经”前缀，正数=东经，负数=西经
     * @param longitude 经度数值
     * @return 经度前缀字符串
     */
    private String formatLongitude(double longitude) {
        // Same sign rule for longitude: 116.4 gives 东经 and -74.0 gives 西经.
        if (longitude > 0) {
            return "东经 ";
        } else if (longitude < 0) {
            return "西经 ";
        }
        return "";
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_compass;
    }

    @Override public boolean needsAds() { return true; }
}

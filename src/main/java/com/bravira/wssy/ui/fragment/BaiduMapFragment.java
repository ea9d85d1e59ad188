/*
 * Runs the main satellite map screen: once the map has loaded it checks or requests location
 * permission, then starts a location client that reports a fix every ten seconds. Each valid fix
 * is written into the shared BaseApplication.myLocation, which search distances and the locate
 * button read, and is drawn as the my-location marker, whose heading comes from the orientation
 * sensor. Buttons zoom, cycle map types, recentre on the user or open other activities, and a map
 * status listener pulls the zoom back when deep zoom needs payment. The lifecycle overrides
 * forward pause, resume, destroy and state saving to the map view and stop or restart location and
 * the sensor.
 */
package com.bravira.wssy.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bravira.net.CacheUtils;
import com.bravira.net.constants.FeatureEnum;
import com.bravira.net.util.PublicUtil;
import com.bravira.net.util.SharePreferenceUtils;
import com.bravira.wssy.BaseApplication;
import com.bravira.wssy.bean.Constant;
import com.bravira.wssy.sensor.OrientationSensor;
import com.bravira.wssy.widget.dialog.CommonDialog;
import com.bravira.wssy.databinding.FragmentBaiduMapBinding;
import com.bravira.wssy.ui.activity.CompassActivity;
import com.bravira.wssy.ui.activity.HometownActivity;
import com.bravira.wssy.ui.activity.LevelActivity;
import com.bravira.wssy.ui.activity.SearchAddressActivity;
import com.guanxianjiejing.ditu.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yingyongduoduo.ad.config.AdConfig;

import io.reactivex.disposables.Disposable;

public class BaiduMapFragment extends BaseFragment<FragmentBaiduMapBinding> implements View.OnClickListener, BaiduMap.OnMapLoadedCallback, OrientationSensor.OnOrientationListener {


    private BaiduMap baiduMap;

    private LocationClient locationClient;
    /**
     * Set by the locate button so that the next valid fix recentres the map; handleLocation clears
     * it after moving.
     */
    private boolean followLocation = true;
    /**
     * True until the first valid fix, which both recentres the map and zooms it to level 10.
     */
    private boolean firstFix = true;

    private OrientationSensor orientationSensor;
    /**
     * Latest compass heading cast to int, kept so each new fix carries it; stays -1 until the
     * sensor reports.
     */
    private int lastDirection = -1;

    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_baidu_map;
    }

    /**
     * Called from BaseFragment.onViewCreated. The sensor is created here but only started in
     * onResume, and location waits for onMapLoaded.
     */
    @Override
    protected void initViews() {

        orientationSensor = new OrientationSensor(activity);
        orientationSensor.setOnOrientationListener(this);

        this.binding.mapCompass.setOnClickListener(this);
        this.binding.mapHometown.setOnClickListener(this);
        this.binding.mapLocation.setOnClickListener(this);
        this.binding.mapLevel.setOnClickListener(this);
        this.binding.ivScaleIn.setOnClickListener(this);
        this.binding.ivScaleOut.setOnClickListener(this);
        this.binding.ivMapType.setOnClickListener(this);
        binding.searchCard.setOnClickListener(this);

        this.binding.map.showZoomControls(false);

        this.baiduMap = this.binding.map.getMap();
        this.baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        this.baiduMap.setOnMapStatusChangeListener(this.mapStatusListener);
        this.baiduMap.setOnMapLoadedCallback(this);
         // Shows or hides the map number label from the ad config, and replaces its text only when
         // the config supplies one.
         this.binding.llMapNoContainer.setVisibility(AdConfig.isShowMapNo() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(AdConfig.getMapNo())) {
            this.binding.tvMapNo.setText(AdConfig.getMapNo());
        }

    }

    /**
     * Builds a new client on every call, in high-accuracy mode with bd09ll coordinates and a 10000
     * ms scan span, so fixes repeat every ten seconds. Address and city are requested because
     * handleLocation copies them into myLocation.
     */
    public void startLocation() {
        locationClient = new LocationClient(requireContext().getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setScanSpan(10000);
        option.setIsNeedAltitude(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setLocationNotify(true);
        option.setNeedDeviceDirect(true);

        // Normal mode with direction enabled and no custom icon, so the direction in
        // MyLocationData turns the default marker.
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
        baiduMap.setMyLocationConfiguration(configuration);

        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    return;
                } else {
                    handleLocation(bdLocation);
                }
            }
        });
        locationClient.setLocOption(option);
        locationClient.start();

    }

    /**
     * Coordinates of zero or Double.MIN_VALUE count as a failed fix: nothing is stored, and the
     * toast appears only when the map would have moved, so failed periodic fixes stay silent.
     */
    private void handleLocation(@Nullable BDLocation location) {
        if (location == null) {
            return;
        }
        // Computed before firstFix is cleared below, so the first fix still counts as one to
        // follow.
        boolean follow = firstFix || followLocation;
        if (location.getLatitude() == 0 || location.getLongitude() == 0
                || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
            if (follow) {
                Toast.makeText(rootView.getContext(),"无法获取到位置信息，请检查网络或定位是否打开",Toast.LENGTH_SHORT).show();
            }
            return;
        }

        BaseApplication.myLocation.setLongitude(location.getLongitude());
        BaseApplication.myLocation.setLatitude(location.getLatitude());
        BaseApplication.myLocation.setName("我的位置");
        BaseApplication.myLocation.setCity(location.getCity());
        BaseApplication.myLocation.setAddress(location.getAddrStr());

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(location.getLatitude(),location.getLongitude()));

        // Only the first fix sets a zoom; later recentres keep whatever zoom the user chose.
        if (firstFix) {
            builder.zoom(10f);
            firstFix = false;
        }
        // Uses the stored heading so the marker keeps its direction between sensor updates;
        // accuracy is the fix radius.
        MyLocationData locationData =new MyLocationData.Builder()
                .direction(lastDirection).latitude(location.getLatitude())
                .longitude(location.getLongitude()).accuracy(location.getRadius()).build();
        baiduMap.setMyLocationData(locationData);
        // the marker follows every fix; the map moves only on the first one or after "locate"
        if (follow) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            followLocation = false;
        }
    }

    /**
     * Zooms in one level only while below the map's maximum; zoomOut does the same against the
     * minimum.
     */
    public void zoomIn() {
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }
    public void zoomOut() {
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    public void setMapType(int type) {
        baiduMap.setMapType(type);
    }

    /**
     * Checks only the coarse permission, while requestPermissionIfNeeded requires both coarse and
     * fine.
     */
    public boolean hasLocationPermission() {

        return ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Shows an explanation dialog first, and only its confirm button makes the system request
     * through RxPermissions. The subscription is handed to the base class, which disposes it in
     * onDestroy; cancel does nothing.
     */
    public void requestLocationPermission() {
        showPermissionDialog("权限申请", "请授予应用获取位置权限，否则您无法使用该功能，谢谢您的支持。",
                "去授权", "暂不", new CommonDialog.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                RxPermissions rxPermissions = new RxPermissions(BaiduMapFragment.this);
                Disposable request = rxPermissions.request
                        (LOCATION_PERMISSIONS).subscribe(
                                this::handlePermissionResult
                        );
                addPermissionRequest(request);
            }

            // After the first refusal only permissionAsked is set. After a later refusal, once the
            // system no longer shows a rationale, the app's settings page opens instead.
            private void handlePermissionResult(Boolean granted) {
                if (granted) {
                    startLocation();
                }else {
                    // A second refusal with "don't ask again" can only be undone in the system settings
                    if (permissionAsked &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        openAppSettings(activity);
                    }
                    permissionAsked = true;
                }
            }
        });
    }
    /**
     * Opens this app's system details page as a new task; if starting it throws, a toast is shown
     * instead.
     */
    public void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "请前往系统设置页开启存储权限！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records that a refusal already happened during this fragment instance; it is not saved.
     */
    private boolean permissionAsked = false;
    /**
     * With both permissions granted, location starts at once. Otherwise the dialog appears only
     * when more than 86,400,000 ms have passed since the stored permissionTime, which defaults to
     * 0 so the first run always asks.
     */
    public void requestPermissionIfNeeded() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {

            // Ask for the permission at most once a day
            long permissionTime = (long) SharePreferenceUtils.get("permissionTime", 0L);
            if ((System.currentTimeMillis() - permissionTime) > 24 * 60 * 60 * 1000L) {
                requestLocationPermission();

                // The time is saved when the dialog is offered, whatever the user then picks, so a
                // refusal also waits a full day.
                SharePreferenceUtils.put("permissionTime", System.currentTimeMillis());
            }
        }
    }

    /**
     * Location is started only from here, once the map has loaded. Before Android 6 permissions
     * are granted at install, so location starts directly.
     */
    @Override
    public void onMapLoaded() {

        // Hides the map view's child at index 1 when it is an ImageView or a ZoomControls.
        View zoom = binding.map.getChildAt(1);
        if (zoom != null &&  zoom instanceof ImageView|| zoom instanceof ZoomControls) {
            zoom.setVisibility(View.INVISIBLE);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissionIfNeeded();
        }else {
            startLocation();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivScaleIn:
                zoomIn();
                break;
            case R.id.ivScaleOut:
                zoomOut();
                break;
            case R.id.ivMapType:
                // Steps the map type constant down by one and wraps back to satellite when the
                // result is zero or less, so repeated taps walk through the lower types and return
                // to satellite.
                int mapType = this.baiduMap.getMapType() - 1;
                if (mapType <= 0) {
                    mapType = BaiduMap.MAP_TYPE_SATELLITE;
                }
                setMapType(mapType);
                break;
            case R.id.mapLocation:
                // With followLocation set, the next fix recentres the map. If the client exists it
                // is restarted and the map jumps at once to the cached location, unless latitude
                // is still 0.0 because nothing has been stored. With no client yet, permission is
                // requested or location is started.
                followLocation = true;
                if (locationClient != null ) {
                    locationClient.start();
                    if( BaseApplication.myLocation.getLatitude() != 0.0 ) {
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(new LatLng(BaseApplication.myLocation.getLatitude(),
                                BaseApplication.myLocation.getLongitude()));
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasLocationPermission()) {
                        requestLocationPermission();
                    } else {
                        startLocation();
                    }
                }

                break;
            case R.id.mapHometown:
                activity.startActivity(new Intent(activity, HometownActivity.class));
                break;
            case R.id.mapLevel:
                activity.startActivity(new Intent(activity, LevelActivity.class));
                break;
            case R.id.mapCompass:
                activity.startActivity(new Intent(activity, CompassActivity.class));
                break;
            case R.id.searchCard:
                // Search needs location permission; without it the request dialog is shown and
                // search does not open.
                if (!hasLocationPermission()) {
                    requestLocationPermission();
                    return;
                }

                SearchAddressActivity.startMe(activity);

                break;
        }
    }

    private void showPayDialog() {

       showCustomDialog(true);
    }

    /**
     * Only the finish callback acts, so the zoom is checked once a gesture or animation has ended.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {

            // Zooming in past level 18 needs the paid feature
            if (mapStatus.zoom > Constant.MAX_ZOOM) {
                try {
                    // When payment applies and MAP_VR is not usable, the map animates back to
                    // RESET_ZOOM and showPayDialog runs; a NumberFormatException from these checks
                    // leaves the zoom as it is.
                    if (CacheUtils.isNeedPay()) {
                        if(!CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                           baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(Constant.RESET_ZOOM));
                            showPayDialog();
                        }
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
    };

    /**
     * locationClient stays null until startLocation runs, hence the check. The my-location layer
     * and the sensor are switched off here and back on in onResume.
     */
    @Override
    public void onPause() {
        binding.map.onPause();

        if (locationClient!=null && locationClient.isStarted()) {
            locationClient.stop();
        }

        baiduMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        binding.map.onResume();

        if (locationClient!=null && !locationClient.isStarted()) {
            locationClient.start();
        }

        baiduMap.setMyLocationEnabled(true);
        orientationSensor.start();
        super.onResume();
    }
    @Override
    public void onDestroyView() {
        binding.map.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 101 is handled here, starting location when PublicUtil reports the
        // permissions granted; other codes go to the superclass.
        if (requestCode == 101) {
            if (PublicUtil.isGranted(getActivity(), permissions)) {

                startLocation();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state into the same bundle.
        binding.map.onSaveInstanceState(outState);
    }

    /**
     * Stores the heading for later fixes. Once a fix has been shown, it also pushes the current
     * marker data again with the new direction, keeping position and accuracy. Before any fix,
     * getLocationData is null and only the heading is kept.
     */
    @Override
    public void onOrientationChanged(float lastX) {
        lastDirection = (int) lastX;
        if (baiduMap != null && baiduMap.getLocationData() != null) {
            MyLocationData locationData = new MyLocationData.Builder()
                    .direction(lastX).latitude(baiduMap.getLocationData().latitude)
                    .longitude(baiduMap.getLocationData().longitude).accuracy(baiduMap.getLocationData().accuracy).build();
            baiduMap.setMyLocationData(locationData);
        }
    }

}

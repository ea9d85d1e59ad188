/*
 * Shows one place, passed in by intent, on a satellite map, with its name and address in the
 * header. The map is configured only after it reports loaded, and it then centers on the place. A
 * background query asks whether street-level panorama imagery exists nearby and posts the answer
 * over EventBus to toggle the panorama panel. Zoom beyond a limit snaps back with a VIP prompt
 * while CacheUtils.isNeedPay() holds and MAP_VR is not usable. Lifecycle callbacks forward to the
 * map view and start or stop the orientation sensor that turns the location marker.
 */
package com.bravira.wssy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bravira.net.AppExecutors;
import com.bravira.net.CacheUtils;
import com.bravira.net.constants.FeatureEnum;
import com.bravira.wssy.bean.Constant;
import com.bravira.wssy.bean.PoiBean;
import com.bravira.wssy.databinding.ActivityPoiBinding;
import com.bravira.wssy.event.PanoramaEvent;
import com.bravira.wssy.sensor.OrientationSensor;
import com.bravira.wssy.widget.dialog.CommonDialog;
import com.bravira.wssy.widget.dialog.NavigationDialog;
import com.guanxianjiejing.ditu.R;
import com.yingyongduoduo.ad.config.AdConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoiActivity extends BaseActivity<ActivityPoiBinding> implements View.OnClickListener, BaiduMap.OnMapLoadedCallback, OrientationSensor.OnOrientationListener, BaiduMap.OnMarkerClickListener {

    /**
     * Request code that startIntent passes to startActivityForResult, so the caller can recognise
     * this screen's result.
     */
    public static final int REQUEST_SETTING_HOME = 166;
    private BaiduMap baiduMap;
    private PoiBean mPoi;

    private OrientationSensor orientationSensor;
    /**
     * Only the first showPoiLocation call sets a zoom level; later calls recenter and keep the
     * current zoom.
     */
    private boolean isFirstRequest = true;
    private boolean isRequestLocation = false;
    /**
     * Last sensor heading in whole degrees. It is -1 until the first reading and serves as the
     * marker direction in showPoiLocation.
     */
    private int mXDirection = -1;
    /**
     * Only the finish callback acts. Once a gesture or animation settles, the zoom is compared
     * with the world or local limit, chosen by the place's isWorld flag. If it is above the limit
     * and the feature is locked, the map animates back to the matching reset zoom and the VIP
     * dialog opens. For example, a non-world place settling above MAX_ZOOM returns to RESET_ZOOM.
     */
    BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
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
            float maxZoom = mPoi != null && mPoi.isWorld() ? Constant.MAX_WORLD_ZOOM : Constant.MAX_ZOOM;
            if (mapStatus.zoom > maxZoom && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(mPoi.isWorld() ? Constant.RESET_WORLD_ZOOM : Constant.RESET_ZOOM));
                showVipDialog();
            }
        }
    };

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_poi;
    }

    @Override
    public boolean initADControl() {
        return true;
    }

    @Override
    public boolean initEventBus() {
        return true;
    }

    /**
     * Returning false leaves marker clicks to the map's default handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Runs on the network executor because the panorama lookup blocks. It posts the success flag
     * and pano id as a PanoramaEvent, which panoramaEvent handles on the main thread. Any
     * exception is only printed, so no event is posted and the panel keeps its layout visibility.
     */
    private void requestPanorama() {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    PanoramaRequest panoramaRequest = PanoramaRequest.getInstance(PoiActivity.this);
                    BaiduPanoData panoData = panoramaRequest.getPanoramaInfoByLatLon(mLng, mLat);
                    PanoramaEvent panoramaEvent = new PanoramaEvent();
                    panoramaEvent.success = panoData.hasStreetPano();
                    panoramaEvent.result = panoData.getPid();
                    EventBus.getDefault().post(panoramaEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Filled from mPoi by setParamData; requestPanorama and the panorama button read these
     * coordinates.
     */
    private double mLat;
    private double mLng;

    private void setParamData() {
        if (mPoi != null) {
            mLat = mPoi.getLatitude();
            mLng = mPoi.getLongitude();
            // A zero in either coordinate is treated as no location found. A dialog opens whose
            // confirm closes the screen; cancel leaves it open.
            if (mLat == 0 || mLng == 0) {
                showCommonDialog("", "\u62b1\u6b49\uff0c\u6ca1\u6709\u67e5\u5230\u8be5\u4f4d\u7f6e\u7684\u5730\u7406\u4fe1\u606f", new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
            viewBinding.tvTitle.setText(mPoi.getName());
            viewBinding.tvCount.setText(mPoi.getAddress());
        }
    }

    /**
     * Starts this screen for a result, with the place under the "mPoi" extra that initParam reads
     * back with getParcelableExtra.
     */
    public static void startIntent(Activity context, PoiBean data) {
        Intent intent = new Intent(context, PoiActivity.class);
        intent.putExtra("mPoi", data);
        context.startActivityForResult(intent, REQUEST_SETTING_HOME);
    }

    /**
     * Called from onMapLoaded. It hides the built-in zoom controls, forces satellite view and
     * installs the zoom-cap listener. It then sets a normal-mode location layer with direction
     * enabled and no custom marker, passing Integer.MIN_VALUE for the last two arguments, and
     * centers on the place.
     */
    public void initLocationSdk() {
        viewBinding.mapView.showZoomControls(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null,
                Integer.MIN_VALUE, Integer.MIN_VALUE);

        baiduMap.setMyLocationConfiguration(myLocationConfiguration);
        showPoiLocation(mPoi);
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            mPoi = getIntent().getParcelableExtra("mPoi");
        }
        setParamData();

    }

    @Override
    public void initView() {
        super.initView();
        orientationSensor = new OrientationSensor(this);
        orientationSensor.setOnOrientationListener(this);
        baiduMap = viewBinding.mapView.getMap();
        viewBinding.ivLocate.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.llBottom.setOnClickListener(this);
        viewBinding.ivZoomIn.setOnClickListener(this);
        viewBinding.ivZoomOut.setOnClickListener(this);
        viewBinding.ivRequestLocation.setOnClickListener(this);
        viewBinding.llTabPanel.setOnClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setOnMarkerClickListener(this);
        // Hidden with INVISIBLE rather than GONE, so the search bar still takes its space in the
        // layout.
        viewBinding.llSearchBar.setVisibility(AdConfig.isShowSearchBar() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(AdConfig.getDistanceText())) {
            viewBinding.tvDistance.setText(AdConfig.getDistanceText());
        }
        // The panorama lookup starts here, so its result may arrive before or after the map
        // finishes loading.
        requestPanorama();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLocation:
                showPoiLocation(mPoi);
                break;
            case R.id.cardGoThere:
                NavigationDialog navigationDialog = new NavigationDialog(this);
                navigationDialog.setPoi(mPoi);
                navigationDialog.show();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;

            case R.id.ivCurrentPanorama:
                if (!CacheUtils.canUse(FeatureEnum.MAP_VR) && CacheUtils.isNeedPay()) {
                    showVipDialog();
                    return;
                }
                BaiduPanoramaActivity.startMe(PoiActivity.this, mLat, mLng);
                break;
            case R.id.ivMapType:
                // Steps the map type value down by one and falls back to satellite once it reaches
                // 0 or below; for example, a type of 1 becomes 0 and so switches to satellite.
                int type = baiduMap.getMapType() - 1;
                baiduMap.setMapType(type <= 0 ? BaiduMap.MAP_TYPE_SATELLITE : type);
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The panorama manager is initialised with an empty callback before super.onCreate;
        // viewBinding is used only after super.onCreate returns.
        BMapManager mBMapManager = new BMapManager(getApplicationContext());
        mBMapManager.init(i -> {});
        super.onCreate(savedInstanceState);
        viewBinding.mapView.onCreate(this, savedInstanceState);
    }


    @Override
    public void onMapLoaded() {
        // Hides the map view's second child when it is an ImageView or ZoomControls; any other
        // child, or none, is left alone.
        View child = viewBinding.mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        initLocationSdk();
    }

    @Override
    public void onOrientationChanged(float x) {
        // The heading is stored even before the map exists, so showPoiLocation can use it later.
        // Position and accuracy are copied from the current location data, and only the direction
        // changes; with no location data nothing is updated.
        mXDirection = (int) x;
        if (baiduMap == null) return;
        if (baiduMap.getLocationData() == null) return;
        MyLocationData locationData = new MyLocationData.Builder().direction(x)
                .latitude(baiduMap.getLocationData().latitude)
                .longitude(baiduMap.getLocationData().longitude)
                .accuracy(baiduMap.getLocationData().accuracy)
                .build();
        baiduMap.setMyLocationData(locationData);
    }

    @Override
    public void onPause() {
        // The map view and location layer are paused and the sensor is stopped before
        // super.onPause; onResume reverses these steps in the same order.
        viewBinding.mapView.onPause();
        baiduMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        viewBinding.mapView.onResume();
        baiduMap.setMyLocationEnabled(true);
        orientationSensor.start();
        super.onResume();
        // An interstitial ad is requested on every resume, after the map and sensor are running
        // again.
        mAD.showInterstitialAd(this);
    }

    @Override
    protected void onDestroy() {
        viewBinding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view state is saved into the same bundle after the activity's own state.
        viewBinding.mapView.onSaveInstanceState(outState);
    }


    /**
     * Moves the camera to the place and sets the location data to the place's coordinates and
     * accuracy with the last heading, so the location layer marks the place rather than a device
     * fix. A null place is ignored.
     */
    public void showPoiLocation(PoiBean poi) {
        if (poi == null) return;
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng ll = new LatLng(poi.getLatitude(),
                poi.getLongitude());
        builder.target(ll);
        if (isFirstRequest) {
            builder.zoom(poi.isWorld() ? Constant.RESET_WORLD_ZOOM : Constant.RESET_ZOOM);
            isFirstRequest = false;
        }
        MyLocationData locationData = new MyLocationData.Builder().direction(mXDirection)
                .latitude(poi.getLatitude())
                .longitude(poi.getLongitude())
                .accuracy((float) poi.getAccuracy()).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        baiduMap.setMyLocationData(locationData);
    }

    /**
     * Zooms one step only while below the map's maximum level; zoomOut mirrors this against the
     * minimum. Neither applies the paid cap, which the status-change listener enforces after the
     * animation ends.
     */
    public void zoomIn() {
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    /**
     * Delivered on the main thread. The panel becomes visible only when street imagery exists;
     * otherwise it is GONE and takes no space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent panoramaEvent) {
        viewBinding.llTabPanel.setVisibility(panoramaEvent.success ? View.VISIBLE : View.GONE);
    }


    public void zoomOut() {
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());

        }
    }
}

// Stand-in for Baidu Location SDK's LocationClient: reads the position from Android's LocationManager
// (last known gps/network fix at start, then updates while started). When the option asks for the address it
// reverse-geocodes the fix with Baidu's server (a GET off the main thread) and hands it on on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comapi.util.NetworkUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocationClient {
    private static final ExecutorService lookups = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final LocationListener androidListener = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!lm.getAllProviders().contains(provider) || (!option.openGps && provider.equals(LocationManager.GPS_PROVIDER))) continue;
                // Even a scan span under 1000 ms keeps updates coming at least a second apart,
                // whereas Baidu's SDK treats a span below 1000 as a request for a single fix.
                lm.requestLocationUpdates(provider, Math.max(option.scanSpan, 1000), 0, androidListener, Looper.getMainLooper());
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (last != null) deliver(last);
    }

    public void stop() {
        if (!started) return;
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(androidListener);
    }

    private void deliver(Location l) {
        BDLocation b = new BDLocation();
        // Coordinates are passed on as Android reports them (WGS-84); Baidu's SDK converts them to
        // the coordinate type set in the option.
        b.latitude = l.getLatitude();
        b.longitude = l.getLongitude();
        b.radius = l.getAccuracy();
        if (!option.needAddress) {
            handOn(b);
            return;
        }
        lookups.execute(() -> {
            try {
                JsonObject result = JsonParser.parseString(NetworkUtil.httpGet("http://api.map.baidu.com/reverse_geocoding/v3/?output=json&location="
                        + b.latitude + "," + b.longitude)).getAsJsonObject().getAsJsonObject("result");
                b.city = result.getAsJsonObject("addressComponent").get("city").getAsString();
                b.addrStr = result.get("formatted_address").getAsString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainHandler.post(() -> {
                if (started) handOn(b);
            });
        });
    }

    private void handOn(BDLocation b) {
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(b);
    }
}

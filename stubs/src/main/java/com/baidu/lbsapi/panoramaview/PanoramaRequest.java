// Stand-in for Baidu Panorama SDK's PanoramaRequest: asks Baidu's street-view server
// (GET http://sv.map.baidu.com/?qt=qsdata&x=..&y=..&action=1, Baidu Mercator x/y) for the nearest panorama.
// Call it off the main thread.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

public class PanoramaRequest {
    private static final double[] BANDS = {75, 60, 45, 30, 15, 0};
    // BD09LL -> BD09MC polynomial coefficients per latitude band (Baidu's published conversion)
    private static final double[][] LL2MC = {
            {-0.0015702102444, 111320.7020616939, 1704480524535203.0, -10338987376042340.0, 26112667856603880.0, -35149669176653700.0, 26595700718403920.0, -10725012454188240.0, 1800819912950474.0, 82.5},
            {0.0008277824516172526, 111320.7020463578, 647795574.6671607, -4082003173.641316, 10774905663.51142, -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5},
            {0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662, 79682215.47186455, -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5},
            {0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245, 992013.7397791013, -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5},
            {-0.0003441963504368392, 111320.7020576856, 278.2353980772752, 2485758.690035394, 6070.750963243378, 54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5},
            {-0.0003218135878613132, 111320.7020701615, 0.00369383431289, 823725.6402795718, 0.46104986909093, 2351.343141331292, 1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45}};
    private static PanoramaRequest instance;

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) instance = new PanoramaRequest();
        return instance;
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double lon, double lat) {
        String pid = null;
        try {
            double absLat = Math.min(Math.abs(lat), 74);
            double[] c = LL2MC[LL2MC.length - 1];
            for (int i = 0; i < BANDS.length; i++) {
                if (absLat >= BANDS[i]) {
                    c = LL2MC[i];
                    break;
                }
            }
            double t = absLat / c[9], y = 0;
            for (int i = 8; i >= 2; i--) y = y * t + c[i];
            long mx = Math.round(Math.signum(lon) * (c[0] + c[1] * Math.abs(lon))), my = Math.round(Math.signum(lat) * y);
            JsonArray content = JsonParser.parseString(NetworkUtil.httpGet("http://sv.map.baidu.com/?qt=qsdata&x=" + mx
                    + "&y=" + my + "&action=1")).getAsJsonObject().getAsJsonArray("content");
            if (content != null && content.size() > 0) pid = content.get(0).getAsJsonObject().get("ID").getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BaiduPanoData(pid);
    }
}

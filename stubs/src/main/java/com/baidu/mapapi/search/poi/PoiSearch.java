// Stand-in for Baidu Search SDK's PoiSearch: asks Baidu's place search web API
// (GET http://api.map.baidu.com/place/v2/search) on a background thread and hands
// the parsed page to the listener on the main thread, as the SDK does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        new Thread(() -> {
            List<PoiInfo> pois = null;
            try {
                JsonObject json = JsonParser.parseString(NetworkUtil.httpGet("http://api.map.baidu.com/place/v2/search?query="
                        + URLEncoder.encode(option.keyword, "UTF-8") + "&region=" + URLEncoder.encode(option.city, "UTF-8")
                        + "&page_num=" + option.pageNum + "&page_size=" + option.pageCapacity + "&output=json")).getAsJsonObject();
                if (json.get("status").getAsInt() == 0 && json.getAsJsonArray("results").size() > 0) {
                    pois = new ArrayList<>();
                    for (JsonElement e : json.getAsJsonArray("results")) {
                        JsonObject o = e.getAsJsonObject(), loc = o.getAsJsonObject("location");
                        PoiInfo poi = new PoiInfo();
                        poi.name = str(o, "name");
                        poi.uid = str(o, "uid");
                        poi.address = str(o, "address");
                        poi.city = str(o, "city");
                        poi.phoneNum = str(o, "telephone");
                        poi.location = loc == null ? null : new LatLng(loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble());
                        pois.add(poi);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            PoiResult result = new PoiResult(pois);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onGetPoiResult(result);
            });
        }).start();
        // Always returns true at once, even when the request later fails; failures reach the
        // listener only as a PoiResult built from a null list, without the error code the SDK
        // sets.
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}

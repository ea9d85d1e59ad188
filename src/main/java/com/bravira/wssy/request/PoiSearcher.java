/*
 * Searches points of interest and reports them by posting the caller's BaseEvent on EventBus. On
 * success the event carries a DataResponse of PoiBean items; on failure it has success=false and
 * result "search". searchPoiInRegion chooses the route. World searches, and the cases named 台湾, 香港
 * or 澳门, use the Baidu web suggestion API on a network thread, and everything else uses the Baidu
 * map SDK's city search. The web route retries once with alternate URLs on status 302, and both
 * routes drop entries that have no coordinates.
 */
package com.bravira.wssy.request;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bravira.net.AppExecutors;
import com.bravira.net.DataResponse;
import com.bravira.net.util.GsonUtil;
import com.bravira.wssy.bean.Constant;
import com.bravira.wssy.bean.PoiBean;
import com.bravira.wssy.bean.SearchWorldModel;
import com.bravira.wssy.event.BaseEvent;
import com.yingyongduoduo.ad.utils.HttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PoiSearcher {

    /**
     * Passes an empty country, so only the keyword can send a domestic search to the web API
     * route.
     */
    public static void searchPoi(boolean isWorld, String keyword, String region, final int pageNum, final int pageCapacity, BaseEvent baseEvent) {
        searchPoiInRegion(isWorld, keyword, region, "", pageNum, pageCapacity, baseEvent);
    }

    /**
     * Example: isWorld false with country 台湾省 goes to searchBaiduWebApi whatever the keyword. An
     * empty country with keyword 北京 goes to the SDK city search in region. pageNum and
     * pageCapacity reach only the SDK route.
     */
    public static void searchPoiInRegion(boolean isWorld, String keyword, String region,  final String country, final int pageNum, final int pageCapacity, BaseEvent baseEvent) {
        if (isWorld) {
            searchBaiduWebApi(true, keyword, region, baseEvent);
        } else {
            //台湾、香港、澳门改用百度 Web 接口搜索
            if ("台湾".equals(country) || "台湾省".equals(country)
                    || "澳门".equals(keyword) || "香港".equals(keyword)
                    || "台湾".equals(keyword) || "台湾省".equals(keyword)) {
                // The region passed here is 台湾, but searchBaiduWebApi replaces it with 香港 or 澳门
                // when the keyword names either of them.
                searchBaiduWebApi(false, keyword, "台湾", baseEvent);
            } else {
                searchPoiInCity(keyword, region, pageNum, pageCapacity, baseEvent);
            }
        }
    }

    /**
     * The blocking HttpUtil.getString runs inside AppExecutors.runNetworkIO, so the event is
     * posted from that worker thread. A thrown exception, a null parse, a non-zero status or a
     * null result list all reach the shared failure post at the end.
     */
    public static void searchBaiduWebApi(final boolean isWorld, final String keyword, final String region, final BaseEvent baseEvent) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                String city = region;
                try {
                    if (isWorld) {
                        // This early exit posts the event as received, without setting success or
                        // result.
                        if ("钓鱼岛".equals(keyword.replace(" ", ""))) {
                            EventBus.getDefault().post(baseEvent);
                            return;
                        }
                    }
                    // The keyword overrides the region for these names. For example, keyword 澳门
                    // with region 台湾 searches region 澳门. World URLs ignore city entirely.
                    if ("香港".equals(keyword)) {
                        city = "香港";
                    } else if ("澳门".equals(keyword)) {
                        city = "澳门";
                    } else if ("台湾".equals(keyword) || "台湾省".equals(keyword)) {
                        city = "台湾";
                    }
                    String url = "";
                    if (isWorld) {
                        url = Constant.getBaiduWorldSearchUrl(keyword);
                    } else {
                        url = Constant.getBaiduDomesticSearchUrl(keyword, city);
                    }
                    SearchWorldModel searchWorldModel = GsonUtil.fromJson(HttpUtil.getString(url), SearchWorldModel.class);
                    if (searchWorldModel != null) {
                        // Status 302 triggers one retry with the fixed alternate templates. The
                        // retried reply is checked the same way, so a second 302 ends as a
                        // failure.
                        if (searchWorldModel.getStatus() == 302) {
                            if (isWorld) {
                                url = Constant.getBaiduWorldSearchUrl2(keyword);
                            } else {
                                url = Constant.getBaiduDomesticSearchUrl2(keyword, city);
                            }
                            searchWorldModel = GsonUtil.fromJson(HttpUtil.getString(url), SearchWorldModel.class);
                        }
                        if (searchWorldModel.getStatus() == 0) {
                            List<SearchWorldModel.ResultBean> result = searchWorldModel.getResult();
                            if (result != null) {
                                // Null entries and entries without a location are skipped. The
                                // list can therefore be shorter than result, or empty while
                                // success is still true.
                                List<PoiBean> poiBeanList = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    PoiBean poiBean = new PoiBean();
                                    SearchWorldModel.ResultBean poi = result.get(i);
                                    if (poi != null) {
                                        poiBean.setName(poi.getName());
                                        poiBean.setAddress(poi.getAddress());
                                        if (poi.getLocation() != null) {
                                            poiBean.setLatitude(poi.getLocation().getLat());
                                            poiBean.setLongitude(poi.getLocation().getLng());
                                            poiBean.setCity(poi.getCity());
                                            poiBean.setWorld(isWorld);
                                            poiBeanList.add(poiBean);
                                        }
                                    }
                                }
                                // Returning here skips the failure post below.
                                baseEvent.success = true;
                                DataResponse<List<PoiBean>> resp = new DataResponse<>();
                                resp.setData(poiBeanList);
                                baseEvent.response = resp;
                                EventBus.getDefault().post(baseEvent);
                                return;
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                baseEvent.success = false;
                baseEvent.result = "search";
                EventBus.getDefault().post(baseEvent);
            }
        });
    }


    /**
     * The SDK answers asynchronously through the listener, which posts the event and then destroys
     * this PoiSearch, so each call owns one instance for a single query. A null or empty city is
     * searched as 全国.
     */
    public static void searchPoiInCity(String keyword, String city, int pageNum, int pageCapacity, BaseEvent baseEvent) {
        PoiSearch poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result or an empty POI list gives the same failure event as the web
                // route.
                if (poiResult == null || poiResult.getAllPoi() == null || poiResult.getAllPoi().isEmpty()) {
                    baseEvent.success = false;
                    baseEvent.result = "search";
                    EventBus.getDefault().post(baseEvent);
                } else {
                    List<PoiBean> poiBeanList = new ArrayList<>();
                    List<PoiInfo> poiInfos = poiResult.getAllPoi();
                    for (PoiInfo poi :
                            poiInfos) {
                        PoiBean poiBean = new PoiBean();
                        poiBean.setCity(poi.city);
                        poiBean.setUid(poi.uid);
                        poiBean.setAddress(poi.address);
                        poiBean.setName(poi.name);
                        // The phone number is stored in the bean's info field.
                        poiBean.setInfo(poi.phoneNum);
                        LatLng latLng = poi.location;
                        // POIs without a location are dropped, so success can come with an empty
                        // list.
                        if (latLng != null) {
                            poiBean.setLatitude(latLng.latitude);
                            poiBean.setLongitude(poi.location.longitude);
                            poiBeanList.add(poiBean);
                        }
                    }
                    DataResponse<List<PoiBean>> resp = new DataResponse<>();
                    resp.setData(poiBeanList);
                    baseEvent.success = true;
                    baseEvent.response = resp;
                    EventBus.getDefault().post(baseEvent);
                }
                // Destroy runs on both branches, after the event has been posted.
                poiSearch.destroy();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption()
                .city(TextUtils.isEmpty(city) ? "全国" : city)
                .keyword(keyword)
                .pageNum(pageNum)
                .pageCapacity(pageCapacity)
                .isReturnAddr(true);
        poiSearch.searchInCity(poiCitySearchOption);
    }
}

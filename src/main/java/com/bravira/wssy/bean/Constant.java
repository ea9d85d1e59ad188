/*
 * Holds fixed IDs, zoom limits and URL templates for map, street-view, search and 3D-earth pages,
 * plus static helpers that build the final URLs. The street-view and earth builders take a value
 * from CacheUtils.getConfig first, then from AdConfig.publicConfigBean, then a constant here. The
 * first search builders choose between publicConfigBean and a constant, and the "2" variants
 * always use the constant.
 */
package com.bravira.wssy.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.bravira.net.CacheUtils;
import com.bravira.net.constants.SysConfigEnum;
import com.yingyongduoduo.ad.bean.PublicConfigBean;
import com.yingyongduoduo.ad.config.AdConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Constant {

    public static final String CHANGYONGDITU_ID = "1";
    public static final String DIQIUCUN_ID = "4";
    public static final String ZHONGGUODITU_ID = "2";
    public static final String LVYOUGONGLUE_ID = "3";

    public static final float RESET_WORLD_ZOOM = 7.0f;
    public static final float RESET_ZOOM = 15.0f;
    public static final float MAX_WORLD_ZOOM = 8.0f;
    public static final float MAX_ZOOM = 18.0f;
    public static final float MARS_3D_MAX_ZOOM = 14.0f;

    public static final String DEFAULT_IMAGE_URL = "https://assets.example/mapvr/";


    /**
     * Templates with %s slots are filled by String.format in slot order; BAIDU_LOCATION_URL takes
     * x then y.
     */
    public final static String BAIDU_LOCATION_URL = "http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1";
    public final static String BAIDU_STREET_thumbnail_URL = "http://api.map.baidu.com/panorama/v2?ak=%s&width=512&height=256&location=%s,%s&fov=180&mcode=%s;%s";
    public final static String BAIDU_STREET_URL = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=";
    public final static String EARTH_URL = "http://localhost:9997/web/mars3d/example/main.html";

    /**
     * The value is URL-encoded so it can be appended as a query parameter. If neither source is
     * set, or UTF-8 encoding throws, the result is the empty string.
     */
    public static String getGoogleStreetIp() {
        try {
            if (!TextUtils.isEmpty(CacheUtils.getConfig(SysConfigEnum.MAPVR_STREETVIEW_SERVER))) {
                return URLEncoder.encode(CacheUtils.getConfig(SysConfigEnum.MAPVR_STREETVIEW_SERVER), "UTF-8");
            }
            PublicConfigBean config = AdConfig.publicConfigBean;
            return config != null && !TextUtils.isEmpty(config.googlestreetip) ? URLEncoder.encode(AdConfig.publicConfigBean.googlestreetip, "UTF-8") : "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Builds a bundled asset page URL. For example, (30.5, 114.3, null) with no server gives
     * ...google.html?longitude=114.3&latitude=30.5. The panoId and server parameters are added
     * only when non-empty.
     */
    public static String getGoogleStreetUrl(double latitude, double longitude, String panoId) {
        String url = "file:///android_asset/web/panorama/google.html?longitude=" + longitude + "&latitude=" + latitude;
        if (!TextUtils.isEmpty(panoId)) {
            url += "&panoId=" + panoId;
        }
        if (!TextUtils.isEmpty(getGoogleStreetIp())) {
            url += "&server=" + getGoogleStreetIp();
        }
        return url;
    }

    /**
     * Domestic templates take the encoded keyword then a region. World templates take only the
     * keyword, since their region is fixed inside the template.
     */
    public final static String BAIDU_DOMESTIC_SEARCH_URL = "http://api.map.baidu.com/place/v2/suggestion?query=%s&region=%s&output=json&page_size=20&ak=YOUR_BAIDU_AK_1";
    public final static String BAIDU_DOMESTIC_SEARCH_URL2 = "http://api.map.baidu.com/place/v2/suggestion?query=%s&region=%s&output=json&page_size=20&ak=YOUR_BAIDU_AK_2";
    public final static String BAIDU_WORLD_SEARCH_URL = "http://api.map.baidu.com/place_abroad/v1/suggestion?query=%s&region=全球&output=json&ak=YOUR_BAIDU_AK_3";
    public final static String BAIDU_WORLD_SEARCH_URL2 = "http://api.map.baidu.com/place_abroad/v1/suggestion?query=%s&region=全球&output=json&ak=YOUR_BAIDU_AK_2";


    /**
     * A configured template from publicConfigBean.searchbaidudomestic replaces the constant, so it
     * must keep the same two %s slots. The keyword goes through Uri.encode, and a null or empty
     * city becomes 全国.
     */
    public static String getBaiduDomesticSearchUrl(String keyword, String city) {
        PublicConfigBean config = AdConfig.publicConfigBean;
        return String.format(config != null && !TextUtils.isEmpty(config.searchbaidudomestic) ? AdConfig.publicConfigBean.searchbaidudomestic : BAIDU_DOMESTIC_SEARCH_URL, Uri.encode(keyword), TextUtils.isEmpty(city) ? "全国" : city);
    }

    /**
     * PoiSearcher calls this after the first request answers status 302.
     */
    public static String getBaiduDomesticSearchUrl2(String keyword, String city) {
        return String.format(BAIDU_DOMESTIC_SEARCH_URL2, Uri.encode(keyword), TextUtils.isEmpty(city) ? "全国" : city);
    }

    public static String getBaiduWorldSearchUrl(String keyword) {
        PublicConfigBean config = AdConfig.publicConfigBean;
        return String.format(config != null && !TextUtils.isEmpty(config.searchbaiduworld) ? AdConfig.publicConfigBean.searchbaiduworld : BAIDU_WORLD_SEARCH_URL, Uri.encode(keyword));
    }

    public static String getBaiduWorldSearchUrl2(String keyword) {
        return String.format(BAIDU_WORLD_SEARCH_URL2, Uri.encode(keyword));
    }

    /**
     * Both server and domain must be non-empty within the same source, cache config first and then
     * publicConfigBean. Otherwise, or on an encoding failure, the bare EARTH_URL is returned.
     */
    public static String getMars3dUrl() {
        try {
            if (!TextUtils.isEmpty(CacheUtils.getConfig(SysConfigEnum.MAPVR_EARCH_SERVER)) && !TextUtils.isEmpty(CacheUtils.getConfig(SysConfigEnum.MAPVR_EARCH_DOMAIN))) {
                return "http://localhost:9997/web/mars3d/example/main.html?server=" + URLEncoder.encode(CacheUtils.getConfig(SysConfigEnum.MAPVR_EARCH_SERVER), "UTF-8") + "&domain=" + URLEncoder.encode(CacheUtils.getConfig(SysConfigEnum.MAPVR_EARCH_DOMAIN), "UTF-8");
            }
            PublicConfigBean config = AdConfig.publicConfigBean;
            return config != null && !TextUtils.isEmpty(config.mar3dserver) && !TextUtils.isEmpty(AdConfig.publicConfigBean.mar3ddomain) ? "http://localhost:9997/web/mars3d/example/main.html?server=" + URLEncoder.encode(AdConfig.publicConfigBean.mar3dserver, "UTF-8") + "&domain=" + URLEncoder.encode(AdConfig.publicConfigBean.mar3ddomain, "UTF-8") : EARTH_URL;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return EARTH_URL;
    }
}

// Stand-in for the yingyongduoduo ad SDK's AdConfig: fixed answers, no ad server, no config overrides.
package com.yingyongduoduo.ad.config;

import android.content.Context;

import com.yingyongduoduo.ad.bean.PublicConfigBean;

public class AdConfig {
    public static PublicConfigBean publicConfigBean;

    public static void init(Context context) {
    }

    public static boolean isShowSplashAd() {
        return false;
    }

    public static boolean isShowSearchBar() {
        return true;
    }

    public static String getDistanceText() {
        return "";
    }

    public static boolean isShowMapNo() {
        return false;
    }

    public static String getMapNo() {
        return "";
    }
}

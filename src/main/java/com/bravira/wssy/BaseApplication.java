/*
 * Keeps the running Application in a static field for getContext, which returns null before
 * onCreate, and sets up SharePreferenceUtils in onCreate before CacheUtils can read stored login
 * data.
 */
package com.bravira.wssy;

import android.app.Application;

import com.bravira.net.util.SharePreferenceUtils;
import com.bravira.wssy.bean.PoiBean;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Shared mutable location, public and static, so any code can read or replace it.
     */
    public static PoiBean myLocation = new PoiBean();

    public static BaseApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharePreferenceUtils.init(this);
    }

    /**
     * 用户同意隐私政策后才初始化的内容：地图 SDK 的替身无需初始化，
     * Bugly、友盟和广告由 SplashActivity.initAds 初始化，这里没有别的要做
     */
    public void initAfterPrivacy() {
    }
}

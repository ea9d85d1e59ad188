// Stand-in for the yingyongduoduo ad SDK's AdController: shows no ads.
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.yingyongduoduo.ad.interfaceimpl.SplashAdListener;

public class AdController {
    public void showSplashAd(Activity activity, ViewGroup container, View skipView, SplashAdListener listener) {
    }

    public void showBannerAd(ViewGroup container, Activity activity) {
    }

    public void showAd(ViewGroup container, Activity activity) {
    }

    public void showInterstitialAd(Activity activity) {
    }

    public void destroy() {
    }
}

// Stand-in for the yingyongduoduo ad SDK's SplashAdListener.
package com.yingyongduoduo.ad.interfaceimpl;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdClick();

    void onAdFailed(String reason);

    void onAdTick(long millisUntilFinished);

    void onAdPresent();
}

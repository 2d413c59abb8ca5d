// Stand-in for the ad SDK: no ad network is reachable here, so it answers each request itself.
package com.adsmogo.splash;

public interface AdsMogoSplashListener {

    void onSplashError(String errorMessage);

    void onSplashClose();

    void onSplashSucceed();

    void onSplashClickAd(String adType);

    void onSplashRealClickAd(String adType);
}

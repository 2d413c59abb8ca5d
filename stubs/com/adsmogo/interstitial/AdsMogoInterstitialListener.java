// Stand-in for the ad SDK: no ad network is reachable here, so it answers each request itself.
package com.adsmogo.interstitial;

import android.view.View;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoInterstitialListener {

    void onInterstitialRealClickAd(String adType);

    Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);

    void onInterstitialClickAd(String adType);

    boolean onInterstitialClickCloseButton();

    void onInitFinish();

    void onInterstitialCloseAd(boolean isUserInitiatedClick);

    View onInterstitialGetView();

    boolean onInterstitialStaleDated(String adType);

    void onShowInterstitialScreen(String adType);

    void onVideoReward(String adType, double videoRewardPoint);
}

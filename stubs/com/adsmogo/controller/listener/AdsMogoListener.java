// Stand-in for the ad SDK: no ad network is reachable here, so it answers each request itself.
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoListener {

    boolean onCloseAd();

    void onClickAd(String adType);

    void onInitFinish();

    Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);

    void onCloseMogoDialog();

    void onFailedReceiveAd();

    void onRealClickAd();

    void onReceiveAd(ViewGroup adView, String adType);

    void onRequestAd(String adType);
}

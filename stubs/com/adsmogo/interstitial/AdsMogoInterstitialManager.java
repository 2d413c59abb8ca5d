// Stand-in for the ad SDK: no ad network is reachable here, so it answers each request itself.
package com.adsmogo.interstitial;

import android.app.Activity;

public class AdsMogoInterstitialManager {

    private static final AdsMogoInterstitialManager INSTANCE = new AdsMogoInterstitialManager();
    private static boolean manualRefresh;
    private static String appKey;
    private static Activity initActivity;

    private AdsMogoInterstitial defaultInterstitial;

    public static void setDefaultInitManualRefresh(boolean manual) {
        manualRefresh = manual;
    }

    public static void setDefaultInitAppKey(String key) {
        appKey = key;
    }

    public static void setInitActivity(Activity activity) {
        initActivity = activity;
    }

    public static AdsMogoInterstitialManager shareInstance() {
        return INSTANCE;
    }

    public void initDefaultInterstitial() {
        defaultInterstitial = new AdsMogoInterstitial(initActivity, appKey);
        if (!manualRefresh) {
            defaultInterstitial.refreshAd();
        }
    }

    public AdsMogoInterstitial defaultInterstitial() {
        return defaultInterstitial;
    }

    public boolean containDefaultInterstitia() {
        return defaultInterstitial != null;
    }

    public void removeDefaultInterstitialInstance() {
        defaultInterstitial = null;
    }
}

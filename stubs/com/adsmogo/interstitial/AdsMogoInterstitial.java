// Stand-in for the ad SDK: no ad network is reachable here, so it answers each request itself.
package com.adsmogo.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * The default interstitial: refreshAd loads a placeholder, interstitialShow shows it once in a
 * Dialog over the current activity.
 */
public class AdsMogoInterstitial {

    private static final String AD_TYPE = "placeholder";

    private final String appKey;
    private Activity activity;
    private AdsMogoInterstitialListener listener;
    private View ad;
    private Dialog dialog;

    AdsMogoInterstitial(Activity activity, String appKey) {
        this.activity = activity;
        this.appKey = appKey;
    }

    public void changeCurrentActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAdsMogoInterstitialListener(AdsMogoInterstitialListener listener) {
        this.listener = listener;
    }

    public void refreshAd() {
        if (TextUtils.isEmpty(appKey)) {
            return;
        }
        ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(0xFB, 0x8C, 0x00));
        ad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onInterstitialClickAd(AD_TYPE);
                listener.onInterstitialRealClickAd(AD_TYPE);
            }
        });
    }

    public void interstitialShow(boolean isWait) {
        if (ad == null || dialog != null) {
            return;
        }
        listener.onInterstitialGetView();
        float dp = activity.getResources().getDisplayMetrics().density;
        dialog = new Dialog(activity);
        dialog.setContentView(ad, new ViewGroup.LayoutParams((int) (300 * dp), (int) (250 * dp)));
        ad = null;
        dialog.show();
        listener.onShowInterstitialScreen(AD_TYPE);
    }

    public void interstitialCancel() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
        dialog = null;
        listener.onInterstitialCloseAd(false);
    }
}

// Stand-in for the ad SDK: no ad network is reachable here, so it answers each request itself.
package com.adsmogo.adview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;
import com.adsmogo.util.L;

/**
 * A banner: each request shows a 320x50 dp placeholder, or fails for an empty app key.
 */
public class AdsMogoLayout extends FrameLayout {

    private static final String AD_TYPE = "placeholder";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public boolean downloadIsShowDialog;
    private final String appKey;
    private AdsMogoListener listener;
    private final Runnable request = new Runnable() {
        public void run() {
            request();
        }
    };

    public AdsMogoLayout(Activity activity, String appKey) {
        super(activity);
        this.appKey = appKey;
        refreshAd();
    }

    public void setAdsMogoListener(AdsMogoListener listener) {
        this.listener = listener;
    }

    /** Posts a request, tagged with this class so that clear() can drop it. */
    public void refreshAd() {
        HANDLER.postAtTime(request, AdsMogoLayout.class, SystemClock.uptimeMillis());
    }

    public void clearThread() {
        HANDLER.removeCallbacks(request, AdsMogoLayout.class);
    }

    public static void clear() {
        HANDLER.removeCallbacksAndMessages(AdsMogoLayout.class);
    }

    private void request() {
        L.d("AdsMOGO SDK", "banner request for " + appKey);
        listener.onRequestAd(AD_TYPE);
        if (TextUtils.isEmpty(appKey)) {
            listener.onFailedReceiveAd();
            return;
        }
        View ad = new View(getContext());
        ad.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        ad.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onClickAd(AD_TYPE);
                listener.onRealClickAd();
            }
        });
        float dp = getResources().getDisplayMetrics().density;
        removeAllViews();
        addView(ad, new LayoutParams((int) (320 * dp), (int) (50 * dp)));
        listener.onReceiveAd(this, AD_TYPE);
    }
}

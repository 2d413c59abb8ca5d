// Stand-in for the ad SDK: no ad network is reachable here, so it answers each request itself.
package com.adsmogo.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.adsmogo.util.AdsMogoSplashMode;

/**
 * A splash ad: shows a placeholder in the container, then closes three seconds later.
 */
public class AdsMogoSplash {

    private static final String AD_TYPE = "placeholder";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdsMogoSplashListener listener;

    public AdsMogoSplash(final Activity activity, final String appKey, final ViewGroup container,
            final int width, final int height, AdsMogoSplashMode mode) {
        handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(appKey)) {
                    listener.onSplashError("no app key");
                    listener.onSplashClose();
                    return;
                }
                View ad = new View(activity);
                ad.setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
                ad.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        listener.onSplashClickAd(AD_TYPE);
                        listener.onSplashRealClickAd(AD_TYPE);
                    }
                });
                container.addView(ad, new ViewGroup.LayoutParams(width, height));
                listener.onSplashSucceed();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        listener.onSplashClose();
                    }
                }, 3000);
            }
        });
    }

    public void setAdsMogoSplashListener(AdsMogoSplashListener listener) {
        this.listener = listener;
    }
}

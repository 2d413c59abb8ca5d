/*
 * Shows a splash ad in a container on launch and moves to MainActivity once the ad reports it has
 * closed. The back key is swallowed while this screen is up, so onSplashClose is the only path
 * forward; the other callbacks only log.
 */
package com.adsmogo.unity.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.adsmogo.splash.AdsMogoSplash;
import com.adsmogo.splash.AdsMogoSplashListener;
import com.adsmogo.util.AdsMogoSplashMode;
import com.adsmogo.util.L;

public class SplashActivity extends Activity {

    private String mogoID = "YOUR_ADSMOGO_APP_KEY";
    private AdsMogoSplash adsMogoSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout mLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The container is added at wrap-content size, centred at the top, and passed to
        // AdsMogoSplash along with 240 by 320 and FULLSCREEN mode.
        addContentView(mLayout, mLayoutParams);

        adsMogoSplash = new AdsMogoSplash(this, mogoID, mLayout, 240, 320,
                AdsMogoSplashMode.FULLSCREEN);
        adsMogoSplash.setAdsMogoSplashListener(new AdsMogoSplashListener() {

            public void onSplashError(String errorMessage) {
                // Only logs; leaving this screen after an error still depends on onSplashClose
                // being called.
                L.e("AdsMOGO SDK", "splash ad error: " + errorMessage);
            }

            public void onSplashClose() {
                L.e("AdsMOGO SDK", "splash ad Close");
                // MainActivity is started before finish, so the splash is removed from the back
                // stack and back from MainActivity does not return here.
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }

            public void onSplashSucceed() {
                L.e("AdsMOGO SDK", "splash ad Succeed");
            }

            public void onSplashClickAd(String adType) {
                L.e("AdsMOGO SDK", "splash ad onSplashClickAd " + adType);
            }

            public void onSplashRealClickAd(String adType) {
                L.e("AdsMOGO SDK", "splash ad onSplashRealClickAd " + adType);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user cannot leave before the splash closes; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

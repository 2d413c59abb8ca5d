/*
 * Drives MainActivity's Unity-facing methods under Robolectric and checks two things: the views
 * they add or change, and the messages logged under tag "Unity" as "Main Camera.<callback>()".
 * Each test gets a fresh activity from start(). The helpers read that log in order, drain the main
 * looper, and find the banner inside the last child of the content view. AdsMogoLayout posts its
 * requests to a main-looper handler, so request and receive callbacks appear only after idle(),
 * never at the moment of the call.
 */
package com.adsmogo.unity.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsmogo.adview.AdsMogoLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** MainActivity's public methods, called as Unity's scripts call them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its content view exists
        // before any test method runs.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static void idle() {
        // Runs every task already due on the main looper. AdsMogoLayout posts its request at the
        // current uptime, so it runs here and not inside addBannerAd.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdsMogoLayout banner() {
        ViewGroup content = main.findViewById(android.R.id.content);
        // Assumes the last child of content is the container MainActivity adds and that the
        // AdsMogoLayout is its first child. Any other layout makes these casts throw
        // ClassCastException.
        return (AdsMogoLayout) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    }

    @Test
    public void bannerAtTopSendsItsEventsToUnity() throws InterruptedException {
        // Both calls run off the main thread, and the thread is joined before idle(). The test
        // then expects one container and one request/receive pair, not two.
        Thread game = new Thread(() -> {
            main.addBannerAd("key", "isTop");
            main.addBannerAd("key", "isTop");
        });
        game.start();
        game.join();
        idle();
        assertEquals(1, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner().getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
        // The banner's only child is the 320x50 dp view built by request(). Its click listener
        // calls onClickAd and then onRealClickAd, which gives the last two expected entries.
        banner().getChildAt(0).performClick();
        assertEquals(Arrays.asList("Main Camera.onAdsMogoRequestAd()", "Main Camera.onAdsMogoReceiveAd()",
                "Main Camera.onAdsMogoClickAd()", "Main Camera.onAdsMogoRealClickAd()"), unity());
    }

    @Test
    public void bannerWithEmptyKeyGoesToBottomAndFails() {
        // With an empty key, request() calls onRequestAd, then onFailedReceiveAd, and returns
        // before adding a view. That is why the banner has no children and Unity gets just two
        // messages.
        main.addBannerAd("", "bottom");
        idle();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner().getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(0, banner().getChildCount());
        assertEquals(Arrays.asList("Main Camera.onAdsMogoRequestAd()", "Main Camera.onAdsMogoFailedReceiveAd()"),
                unity());
    }

    @Test
    public void bannerControlsActOnlyOnABanner() {
        // With no banner created yet, every control is expected to return quietly and send nothing
        // to Unity.
        main.refreshAdsmogoView();
        main.setMogoVisibilityGone();
        main.showMogoDownloadShowDialog();
        main.mogoClearThread();
        main.mogoClear();
        idle();
        assertTrue(unity().isEmpty());

        main.addBannerAd("key", "isTop");
        idle();
        main.setMogoVisibilityGone();
        assertEquals(View.GONE, banner().getVisibility());
        main.setMogoVisibility();
        assertEquals(View.VISIBLE, banner().getVisibility());
        main.showMogoDownloadShowDialog();
        assertTrue(banner().downloadIsShowDialog);
        main.closeMogoDownloadShowDialog();
        assertFalse(banner().downloadIsShowDialog);

        // Unity already holds the two messages from addBannerAd. This refresh posts one more
        // request, and it adds a request/receive pair after idle, for 4 in total.
        main.refreshAdsmogoView();
        idle();
        assertEquals(4, unity().size());
        main.refreshAdsmogoView();
        // clearThread removes this banner's posted request, and clear removes every callback
        // tagged with AdsMogoLayout.class. Neither refresh runs at idle, so the count stays at 4.
        main.mogoClearThread();
        main.refreshAdsmogoView();
        main.mogoClear();
        idle();
        assertEquals(4, unity().size());
    }

    @Test
    public void adSdkLogFollowsTheSwitch() {
        // L.d writes only while L.debug is true. The request posted here runs at idle, after
        // openAdsMogoLog, so it logs once. The refresh after closeAdsMogoLog logs nothing.
        main.addBannerAd("key", "isTop");
        main.openAdsMogoLog();
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("AdsMOGO SDK").size());
        main.closeAdsMogoLog();
        main.refreshAdsmogoView();
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("AdsMOGO SDK").size());
    }

    @Test
    public void interstitialShowsClicksClosesAndIsRemoved() {
        main.initInterstitialAd("key");
        main.showInterstitialAd();
        // refreshAd has not been called, so interstitialShow returns at its null-ad check before
        // touching the listener. This expects init not to load an ad by itself.
        assertTrue(unity().isEmpty());

        main.refreshAd();
        main.changeCurrentActivity();
        main.showInterstitialAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        main.cancelInterstitialAd();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Main Camera.onInterstitialGetView()", "Main Camera.onShowInterstitialScreen()",
                "Main Camera.onInterstitialClickAd()", "Main Camera.onInterstitialRealClickAd()",
                "Main Camera.onInterstitialCloseAd()"), unity());

        // After removeInterstitial the manager holds no default interstitial. The calls that
        // follow are expected to be no-ops, so the count stays at 5.
        main.removeInterstitial();
        main.refreshAd();
        main.showInterstitialAd();
        main.cancelInterstitialAd();
        main.changeCurrentActivity();
        assertEquals(5, unity().size());
    }

    @Test
    public void showAndroidLogWritesTheText() {
        main.showAndroidLog("hello");
        assertEquals("showLog -->hello", ShadowLog.getLogsForTag("AdsMogoU3dDemo").get(0).msg);
    }
}

/*
 * Calls share() on SocialMainActivity, runs posted work, and picks an item in the panel that
 * ShareAction.open builds from platform names. ShareAction.share then starts ACTION_SEND for a
 * result with that platform's content. It uses a request code from UMShareAPI.waitFor, which keeps
 * the callback until the answer arrives. A result fed back through the activity is expected to
 * reach UMShareAPI.onActivityResult. That method maps RESULT_OK, RESULT_CANCELED and any other
 * code to onResult, onCancel and onError. The tests check each platform's content and the messages
 * logged under "Unity".
 */
package com.tj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** share() called as Unity's scripts call it, and the platforms' answers. */
@RunWith(RobolectricTestRunner.class)
public class SocialMainActivityTest {

    private SocialMainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(SocialMainActivity.class).setup().get();
    }

    private static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Opens the share panel and picks the platform at position item; returns what it sent. */
    private Intent shareTo(int item, String image) {
        // The arguments are title, text, image and target URL. The image is an http URL or a file
        // path, depending on the call.
        activity.share("Title", "Text", image, "http://example.org/page");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // Items keep the display order, and clicking position which picks contents[which]. So
        // index 0 is SINA, 2 is WEIXIN, 3 is QZONE and 4 is QQ.
        assertEquals(Arrays.asList("SINA", "WEIXIN_CIRCLE", "WEIXIN", "QZONE", "QQ"),
                Arrays.asList(shadowOf(panel).getItems()).stream().map(String::valueOf).collect(Collectors.toList()));
        shadowOf(panel).clickOnItem(item);
        // getNextStartedActivityForResult removes the intent from the queue, so each call returns
        // the intent started by this pick.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void eachPlatformGetsItsOwnContent() {
        Intent sina = shareTo(0, "http://example.org/a.png");
        assertEquals(Intent.ACTION_SEND, sina.getAction());
        assertEquals("Title", sina.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text\nhttp://example.org/page", sina.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("http://example.org/a.png"), sina.getParcelableExtra(Intent.EXTRA_STREAM));

        Intent weixin = shareTo(2, "/data/a.png");
        assertEquals("Title", weixin.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(weixin.hasExtra(Intent.EXTRA_TEXT));
        // A path that is not http gives a file URI. No EXTRA_TEXT means both text and target URL
        // were null in WEIXIN's content.
        assertEquals(Uri.fromFile(new File("/data/a.png")), weixin.getParcelableExtra(Intent.EXTRA_STREAM));

        assertEquals("Text\nhttp://example.org/page", shareTo(3, "x").getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(shareTo(4, "x").hasExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void answersReachUnity() {
        Intent sina = shareTo(0, "http://example.org/a.png");
        // RESULT_OK leads to onResult, which is expected to show a toast naming the platform and
        // to log "onResult".
        shadowOf(activity).receiveResult(sina, Activity.RESULT_OK, null);
        assertEquals("SINA 分享成功啦", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).receiveResult(shareTo(1, "x"), Activity.RESULT_CANCELED, null);
        // RESULT_FIRST_USER falls into the else branch of onActivityResult and gives onError.
        // ShareAction uses the same code itself when no activity can take ACTION_SEND.
        shadowOf(activity).receiveResult(shareTo(2, "x"), Activity.RESULT_FIRST_USER, null);
        assertEquals(Arrays.asList("TJSDK.onResult(onResult)", "TJSDK.OnResult(onCancel)", "TJSDK.OnResult(onError)"),
                unity());
    }
}

/*
 * Starts a WeChat callback activity with extras "type", "errCode" and "code" that carry WeChat's
 * answer. WXCallbackActivity.onCreate turns them into a SendAuth.Resp for type 1 or a plain
 * BaseResp otherwise, and hands the result to onResp. The tests check which answers finish the
 * activity and which Unity messages they log. Login answers map 0, -2, -4 and -1 to success with
 * the code, cancel, denied and unknown. Share answers (type 2) close without logging, while other
 * types leave the activity open.
 */
package com.galvovex.sixcorner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galvovex.sixcorner.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The WeChat callbacks, started as the WeChat app starts them, with its answer. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static Activity answer(Class<? extends Activity> callback, int type, int errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), callback)
                .putExtra("type", type).putExtra("errCode", errCode).putExtra("code", "c0de");
        // setup() runs onCreate, and the answer is handled there. isFinishing() can be checked on
        // the returned activity right away.
        return Robolectric.buildActivity(callback, intent).setup().get();
    }

    @Test
    public void loginAnswersReachUnityAndClose() {
        for (int errCode : new int[] {0, -2, -4, -1}) {
            assertTrue(answer(WXEntryActivity.class, 1, errCode).isFinishing());
        }
        assertEquals(Arrays.asList("TJSDK.WXLoginResult(success|c0de)", "TJSDK.WXLoginResult(cancel)",
                "TJSDK.WXLoginResult(denied)", "TJSDK.WXLoginResult(unknown)"), unity());
    }

    @Test
    public void shareAnswerClosesOtherTypesStayOpen() {
        assertTrue(answer(WXEntryActivity.class, 2, 0).isFinishing());
        assertFalse(answer(WXEntryActivity.class, 5, 0).isFinishing());
        assertTrue(unity().isEmpty());
    }

    @Test
    public void shareSdkCallbackClosesOnAnyAnswer() {
        // The share SDK's callback is expected to close even on a login answer and send nothing to
        // Unity.
        assertTrue(answer(com.tj.sdk.WXEntryActivity.class, 1, 0).isFinishing());
        assertTrue(unity().isEmpty());
    }
}

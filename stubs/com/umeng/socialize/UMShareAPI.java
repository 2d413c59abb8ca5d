// Stand-in for the share SDK: no platform app or server is here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/** Hands a platform's answer to the callback of the share that waits for it. */
public class UMShareAPI {

    private static final int REQUEST_BASE = 0x5300;
    private static UMShareAPI instance;

    private final Map<Integer, UMShareListener> waiting = new HashMap<>();

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Keeps the callback of a share to platform and returns the request code to start it with. */
    int waitFor(SHARE_MEDIA platform, UMShareListener callback) {
        int requestCode = REQUEST_BASE + platform.ordinal();
        waiting.put(requestCode, callback);
        return requestCode;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareListener callback = waiting.remove(requestCode);
        if (callback == null) {
            return;
        }
        SHARE_MEDIA platform = SHARE_MEDIA.values()[requestCode - REQUEST_BASE];
        if (resultCode == Activity.RESULT_OK) {
            callback.onResult(platform);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel(platform);
        } else {
            callback.onError(platform, new Throwable("share failed with result " + resultCode));
        }
    }
}

// Stand-in for the ad SDK: no ad network is reachable here, so it answers each request itself.
package com.adsmogo.util;

import android.util.Log;

public class L {

    public static boolean debug;

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }
}

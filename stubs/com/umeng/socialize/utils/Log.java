// Stand-in for the share SDK: no platform app or server is here.
package com.umeng.socialize.utils;

public class Log {

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }
}

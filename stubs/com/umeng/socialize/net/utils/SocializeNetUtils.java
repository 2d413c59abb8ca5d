// Stand-in for the share SDK: no platform app or server is here.
package com.umeng.socialize.net.utils;

public class SocializeNetUtils {

    public static boolean startWithHttp(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }
}

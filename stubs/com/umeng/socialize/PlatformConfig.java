// Stand-in for the share SDK: no platform app or server is here.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/** Keeps each platform's app id and secret. */
public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> KEYS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String id, String secret) {
        KEYS.put(SHARE_MEDIA.WEIXIN, new String[] {id, secret});
    }

    public static void setSinaWeibo(String key, String secret) {
        KEYS.put(SHARE_MEDIA.SINA, new String[] {key, secret});
    }

    public static void setQQZone(String id, String key) {
        KEYS.put(SHARE_MEDIA.QZONE, new String[] {id, key});
    }
}

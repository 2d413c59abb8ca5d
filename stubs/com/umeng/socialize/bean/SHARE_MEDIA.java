// Stand-in for the share SDK: no platform app or server is here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN_CIRCLE, WEIXIN, QZONE, QQ, WEIXIN_FAVORITE
}

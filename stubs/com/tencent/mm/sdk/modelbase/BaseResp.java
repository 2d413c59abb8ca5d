// Stand-in for the WeChat SDK: the WeChat app is not here.
package com.tencent.mm.sdk.modelbase;

/** WeChat's answer: type 1 is a login, type 2 a share. */
public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}

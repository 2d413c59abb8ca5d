// Stand-in for the WeChat SDK: the WeChat app is not here.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}

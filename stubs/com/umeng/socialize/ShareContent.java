// Stand-in for the share SDK: no platform app or server is here.
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {

    public String mTitle;
    public String mText;
    public String mTargetUrl;
    public UMImage mMedia;
}

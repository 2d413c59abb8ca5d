/*
 * Hosts the Unity player and lets Unity scripts open a share panel for Sina Weibo, WeChat Moments,
 * WeChat, Qzone and QQ through the Umeng social SDK. onCreate keeps the instance in a static field
 * and registers the platform keys. share builds one content object per platform on the UI thread
 * and opens the panel with the shared listener. The listener reports back to the Unity object
 * TJSDK, and onActivityResult hands platform results to UMShareAPI.
 */
package com.tj.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.net.utils.SocializeNetUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;

public class SocialMainActivity extends UnityPlayerActivity {
    /**
     * Holds the most recently created instance and stays null until onCreate runs.
     */
    static SocialMainActivity activity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // The keys are registered here, so share must only be called after onCreate has run.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        Config.REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";
    }


    /**
     * The image argument is either an http address or a local file path, and parseShareImage picks
     * between the two.
     */
    public void share(final String title, final String text, final String image, final String url ) {

        // Unity calls arrive off the main thread, so the panel is built and opened inside a
        // runnable posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run(){
                ShareContent SINA_Content = new ShareContent();
                ShareContent WEIXIN_CIRCLE_Content = new ShareContent();
                ShareContent WEIXIN_Content = new ShareContent();
                ShareContent QZONE_Content = new ShareContent();
                ShareContent QQ_Content = new ShareContent();
                // A single image object is shared by all five contents.
                UMImage umImage = parseShareImage(image);

                //sina
                SINA_Content.mTitle = title;
                SINA_Content.mText = text;
                SINA_Content.mMedia = umImage;
                SINA_Content.mTargetUrl = url;

                //weixin_circle
                WEIXIN_CIRCLE_Content.mTitle = title;
                // WeChat, Moments and QQ receive only the title and the image, because their text
                // and link are set to null.
                WEIXIN_CIRCLE_Content.mText = null;
                WEIXIN_CIRCLE_Content.mMedia = umImage;
                WEIXIN_CIRCLE_Content.mTargetUrl = null;

                //weixin
                WEIXIN_Content.mTitle = title;
                WEIXIN_Content.mText = null;
                WEIXIN_Content.mMedia = umImage;
                WEIXIN_Content.mTargetUrl = null;

                //qzone
                QZONE_Content.mTitle = title;
                QZONE_Content.mText = text;
                QZONE_Content.mMedia = umImage;
                QZONE_Content.mTargetUrl = url;

                //qq
                QQ_Content.mTitle = title;
                QQ_Content.mText = null;
                QQ_Content.mMedia = umImage;
                QQ_Content.mTargetUrl = null;



                // The content list is matched to the display list by position, so both lists must
                // keep the same order of the five platforms, or a platform gets another platform's
                // content.
                new ShareAction(SocialMainActivity.this).setDisplayList(SHARE_MEDIA.SINA,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.QQ)
                        .setContentList(SINA_Content,WEIXIN_CIRCLE_Content,WEIXIN_Content,QZONE_Content,QQ_Content)
                        .setCallback(umShareListener).open();
            }

        });

    }


    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            // The platform is matched by its enum name: WEIXIN_FAVORITE shows a "saved" toast, and
            // every other platform shows a "shared" toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(SocialMainActivity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {


                Toast.makeText(SocialMainActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            // After the toast, the result is sent to the TJSDK game object in Unity.
            UnityPlayer.UnitySendMessage("TJSDK","onResult","onResult");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            UnityPlayer.UnitySendMessage("TJSDK","OnResult","onError");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UnityPlayer.UnitySendMessage("TJSDK","OnResult","onCancel");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Umeng SDK, which uses it to finish shares that return from
        // another activity and then calls umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result","onActivityResult");
    }

    private UMImage parseShareImage(String imgName){
        UMImage shareImage;
        Log.v("unity", imgName);
        // For example, a name starting with http is loaded as a remote image, while
        // "/sdcard/shot.png" is wrapped in a File.
        if (SocializeNetUtils.startWithHttp(imgName)){
            shareImage = new UMImage(this, imgName);
        } else {
            File imgFile = new File(imgName);
            shareImage = new UMImage(this, imgFile);
        }
        return shareImage;
    }

}

// Stand-in for the share SDK: no platform app or server is here.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share panel. A platform's app is not here, so a pick starts ACTION_SEND with that
 * platform's content in its place.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] platforms = {};
    private ShareContent[] contents = {};
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setContentList(ShareContent... contents) {
        this.contents = contents;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                share(platforms[which], which < contents.length ? contents[which] : new ShareContent());
            }
        }).show();
    }

    private void share(SHARE_MEDIA platform, ShareContent content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(content.mMedia != null ? "image/*" : "text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, content.mTitle);
        String text = content.mText;
        if (content.mTargetUrl != null) {
            text = text == null ? content.mTargetUrl : text + "\n" + content.mTargetUrl;
        }
        if (text != null) {
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (content.mMedia != null) {
            send.putExtra(Intent.EXTRA_STREAM, content.mMedia.toUri());
        }
        int requestCode = UMShareAPI.get(activity).waitFor(platform, callback);
        try {
            activity.startActivityForResult(send, requestCode);
        } catch (ActivityNotFoundException e) {
            UMShareAPI.get(activity).onActivityResult(requestCode, Activity.RESULT_FIRST_USER, null);
        }
    }
}

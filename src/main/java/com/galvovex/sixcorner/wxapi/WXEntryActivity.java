/*
 * Receives WeChat callbacks and sends each login result to the Unity object "TJSDK" as a
 * WXLoginResult message. Share results and incoming requests are passed to the Umeng base
 * activity.
 */
package com.galvovex.sixcorner.wxapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends WXCallbackActivity {

	@Override
	public void onReq(BaseReq req) {
		super.onReq(req);
	}

	@Override
	public void onResp(BaseResp resp) {
		// Response types other than 1 and 2 match no case, so they are ignored and the activity is
		// not finished.
		switch (resp.getType()) {
		// login (auth) response: report the result to Unity and close
		case 1: {
			Log.v("unity", "result = " + resp.errCode);
			switch (resp.errCode) {
			case 0:
				// The cast holds only for auth responses. Unity receives the auth code after the
				// pipe, for example "success|abc".
				UnityPlayer.UnitySendMessage("TJSDK", "WXLoginResult",
						"success|" + ((SendAuth.Resp) resp).code);
				break;
			case -2:
				UnityPlayer.UnitySendMessage("TJSDK", "WXLoginResult", "cancel");
				break;
			case -4:
				UnityPlayer.UnitySendMessage("TJSDK", "WXLoginResult", "denied");
				break;
			default:
				UnityPlayer.UnitySendMessage("TJSDK", "WXLoginResult", "unknown");
				break;
			}
			// Closes this callback activity, since login results never reach super.onResp.
			finish();
			break;
		}
		// share response: handled by the Umeng callback activity
		case 2: {
			super.onResp(resp);
			break;
		}
		}
	}
}

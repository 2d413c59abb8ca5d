/*
 * Runs one VAST load off the UI thread and reports the outcome to the listeners registered on the
 * owning VastLoader. doInBackground parses the input, follows a wrapper through
 * VastLoader.fetchAd, and returns a VastResponse, the exception thrown, or null. onPostExecute
 * maps that single Object to onVastLoaded or onVastError. The loader's errorUrl field is shared:
 * the background step writes it and the UI-thread step reads it for error tracking.
 */
package com.adsmogo.interstitial.video.vast;

import android.os.AsyncTask;

import com.adsmogo.util.L;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

final class VastLoadTask extends AsyncTask {
	private String url;
	private VastLoader loader;

	VastLoadTask(VastLoader loader, String url) {
		this.loader = loader;
		this.url = url;
	}

	private Object fetchVast() {

		Object vastResponse = null;
		try {
			L.d("AdsMOGO SDK", "开始加载Vast....");
			VastParser parser = new VastParser();
			// The constructor string goes straight to parseString with no prior ad; only wrapper
			// targets are fetched over HTTP, by fetchAd.
			VastAd vastAd = parser.parseString(url, null);
			loader.errorUrl = parser.getErrorUrl();
			
			if (vastAd != null) {
				if (vastAd.isInvalidWrapper()) {
					throw new XmlPullParserException(
							"Not a valid wrapper response.");
				} else if (vastAd.isWrapper()) {
					// Seconds since the epoch as a decimal string, so 12345 ms gives "12"; both
					// case forms of the macro are replaced.
					String timestamp = String.format("%d", System
							.currentTimeMillis() / 1000L);
					String wrapperUrl = vastAd.getWrapperUrl().replace("[timestamp]", timestamp)
							.replace("[TIMESTAMP]", timestamp);
					// The wrapper ad is passed on to fetchAd, which may recurse further and
					// overwrites loader.errorUrl at each level.
					vastAd = loader.fetchAd(wrapperUrl, vastAd);
				}

				if (vastAd != null && !vastAd.hasValidMediaUrl()) {
					throw new XmlPullParserException("No valid Media URL present");
				}
			}
			// A null parse, here or from a wrapper target, leaves vastResponse null, which
			// onPostExecute reports as UNEXPECTED_LOADING_ERROR.
			if (vastAd != null) {
				Map vastAdMap = new HashMap();
				List adList = new ArrayList();
				adList.add(vastAd);
				vastAdMap.put("videoAds", adList);
				vastResponse = new VastResponse(vastAdMap);
				L.d("AdsMOGO SDK", "加载Vast成功....");
			}
		} catch (IOException e) {
			vastResponse = e;
			L.e("AdsMOGO SDK", "加载Vast失败....");
		} catch (XmlPullParserException e) {
			vastResponse = e;
			L.e("AdsMOGO SDK", "加载Vast失败....");
		} catch (Exception e) {
			// This catch must come after the two narrower ones, since Java rejects a subclass
			// catch placed after its superclass.
			vastResponse = e;
			L.e("AdsMOGO SDK", "加载Vast失败....");
		}

		return vastResponse;
	}

	protected final Object doInBackground(Object[] params) {
		return fetchVast();
	}

	/**
	 * Runs on the UI thread. An IOException becomes VAST_LOAD_TIMEOUT, a parser exception becomes
	 * UNEXPECTED_LOADING_ERROR with its message, any other exception becomes UNKNOWN_ERROR, and
	 * null becomes UNEXPECTED_LOADING_ERROR carrying errorUrl.
	 */
	protected final void onPostExecute(Object result) {
		VastError error = null;
		if (result instanceof VastResponse) {
			Iterator listenersIter = this.loader.listeners.iterator();
			while (listenersIter.hasNext()) {
				VastListener listener = (VastListener) listenersIter.next();
				listener.onVastLoaded((VastResponse) result);
			}

		} else if (result == null) {
			error = new VastError(ErrorStage.LOAD,
					ErrorCode.UNEXPECTED_LOADING_ERROR, loader.errorUrl);
		} else if (result instanceof XmlPullParserException) {
			((XmlPullParserException) result).printStackTrace();
			String errorMsg = ((XmlPullParserException) result)
					.getMessage();
			if (errorMsg == null) {
				errorMsg = result.toString();
			}
			error = new VastError(ErrorStage.LOAD,
					ErrorCode.UNEXPECTED_LOADING_ERROR, errorMsg);
		} else if (result instanceof IOException) {
			((IOException) result).printStackTrace();
			String errorMsg = ((IOException) result).getMessage();
			if (errorMsg == null) {
				errorMsg = result.toString();
			}
			error = new VastError(ErrorStage.LOAD,
					ErrorCode.VAST_LOAD_TIMEOUT, errorMsg);
		} else if (result instanceof Exception) {
			((Exception) result).printStackTrace();
			error = new VastError(ErrorStage.LOAD, ErrorCode.UNKNOWN_ERROR,
					"Unknown error occurred.");
		}

		// Each error case first fires the tracking request for errorUrl, then hands one shared
		// VastErrorEvent to every listener.
		if (error != null) {
			ErrorTrackingTask task = new ErrorTrackingTask(loader.errorUrl);
			task.setCallback(new ErrorTrackingCallback(this.loader,
					this.loader.errorUrl));
			task.execute(new Integer[0]);
			VastErrorEvent errorEvent = new VastErrorEvent(this.loader.context,
					error);
			Iterator listenersIter = this.loader.listeners.iterator();
			while (listenersIter.hasNext()) {
				VastListener listener = (VastListener) listenersIter.next();
				listener.onVastError(errorEvent);
			}

		}
	}
}

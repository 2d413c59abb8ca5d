/*
 * Hosts the Unity player and exposes public methods that create, show, hide and refresh a banner
 * and a default interstitial, relaying most ad callbacks to Unity through
 * UnityPlayer.UnitySendMessage with an empty argument. The banner lives in adsmogoView, built once
 * by addBannerAd; the other methods that touch it check it for null first. The interstitial
 * methods skip their work unless containDefaultInterstitia returns true. Most view work is posted
 * with runOnUiThread, while methods such as refreshAdsmogoView and removeInterstitial run on the
 * calling thread.
 */
package com.adsmogo.unity.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.adsmogo.interstitial.AdsMogoInterstitialListener;
import com.adsmogo.interstitial.AdsMogoInterstitialManager;
import com.adsmogo.util.L;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Tag for every Log.i call in this class.
	 */
	private String mTag = "AdsMogoU3dDemo";
	/**
	 * Name of the Unity object that every UnitySendMessage call targets; it must match that
	 * object's name in the scene.
	 */
	private String mDefaultCamera = "Main Camera";
	/**
	 * Placeholder view handed out by onInterstitialGetView, created on first request and reused
	 * after that.
	 */
	private View mView;
	/**
	 * Set in onCreate; every runOnUiThread call and SDK constructor casts it to Activity, so the
	 * public methods need onCreate to have run.
	 */
	private Context mContext = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	/**
	 * Null until addBannerAd's runnable runs, and written only there, on the UI thread.
	 */
	private AdsMogoLayout adsmogoView;
	/**
	 * Only the first call builds a banner; later calls do nothing, even those posted before it has
	 * run on the UI thread. Top placement needs isTop to be exactly "isTop"; any other value puts
	 * the banner at the bottom, and null throws inside run.
	 */
	public void addBannerAd(final String mogoId,final String isTop) {
		// Checked here on the caller's thread and again inside run, because several calls can pass
		// this check before the first posted runnable sets the field.
		if (adsmogoView == null) {
			((Activity) mContext).runOnUiThread(new Runnable() {

				public void run() {
					if (adsmogoView != null) {
						return;
					}
					adsmogoView = new AdsMogoLayout((Activity) mContext, mogoId);
					adsmogoView.setAdsMogoListener(new AdsMogoListener() {

						public boolean onCloseAd() {
							Log.i(mTag, "onCloseAd");
							UnityPlayer.UnitySendMessage(mDefaultCamera,
									"onAdsMogoCloseAd", "");
							return false;
						}

						public void onClickAd(String adType) {
							Log.i(mTag, "onClickAd : " + adType);
							// The ad type is logged, but Unity gets an empty argument, as in every
							// callback here.
							UnityPlayer.UnitySendMessage(mDefaultCamera,
									"onAdsMogoClickAd", "");

						}

						public void onInitFinish() {

						}

						public Class getCustomEvemtPlatformAdapterClass(
								AdsMogoCustomEventPlatformEnum platform) {
							Log.i(mTag, "getCustomEvemtPlatformAdapterClass");
							UnityPlayer.UnitySendMessage(mDefaultCamera,
									"onAdsMogogetCustomEvemtPlatformAdapterClass", "");
							return null;
						}

						public void onCloseMogoDialog() {
							Log.i(mTag, "onCloseMogoDialog");
							UnityPlayer.UnitySendMessage(mDefaultCamera,
									"onAdsMogoCloseMogoDialog", "");
						}

						public void onFailedReceiveAd() {
							Log.i(mTag, "onFailedReceiveAd");
							UnityPlayer.UnitySendMessage(mDefaultCamera,
									"onAdsMogoFailedReceiveAd", "");
						}

						public void onRealClickAd() {
							Log.i(mTag, "onRealClickAd");
							UnityPlayer.UnitySendMessage(mDefaultCamera,
									"onAdsMogoRealClickAd", "");
						}

						public void onReceiveAd(ViewGroup adView, String adType) {
							Log.i(mTag, "onReceiveAd ： " + adType);
							UnityPlayer.UnitySendMessage(mDefaultCamera,
									"onAdsMogoReceiveAd", "");
						}

						public void onRequestAd(String adType) {
							Log.i(mTag, "onRequestAd ： " + adType);
							UnityPlayer.UnitySendMessage(mDefaultCamera,
									"onAdsMogoRequestAd", "");
						}
					});

					// A full-screen RelativeLayout wrapper lets the CENTER_HORIZONTAL and top or
					// bottom rules place the wrap-content banner over the Unity view, which
					// addContentView leaves in place.
					RelativeLayout mLayout = new RelativeLayout(mContext);
					RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					if(isTop.equals("isTop")) {
						mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					} else {
						mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					}
					
					adsmogoView.setLayoutParams(mLayoutParams);
					mLayout.addView(adsmogoView);
					addContentView(mLayout, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
				}
			});
		}
	}

	/**
	 * Calls the banner directly on the caller's thread, unlike the visibility methods; before the
	 * banner exists it does nothing.
	 */
	public void refreshAdsmogoView() {
		if (adsmogoView != null) {
			adsmogoView.refreshAd();
		}
	}

	/**
	 * Sets the static L.debug flag, so the setting is process-wide rather than tied to this
	 * activity.
	 */
	public void openAdsMogoLog() {
		L.debug = true;
	}

	public void closeAdsMogoLog() {
		L.debug = false;
	}

	public void mogoClearThread() {
		if (adsmogoView != null) {
			adsmogoView.clearThread();
		}
	}

	/**
	 * Calls the static AdsMogoLayout.clear, so unlike mogoClearThread it needs no banner to exist.
	 */
	public void mogoClear() {
		AdsMogoLayout.clear();
	}

	/**
	 * Posted to the UI thread because view visibility must change there; if the banner is still
	 * unbuilt when the runnable runs, nothing happens.
	 */
	public void setMogoVisibility() {
		((Activity) mContext).runOnUiThread(new Runnable() {

			public void run() {
				if(adsmogoView != null) {
					adsmogoView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * GONE also gives up the banner's layout space, unlike INVISIBLE.
	 */
	public void setMogoVisibilityGone() {
		((Activity) mContext).runOnUiThread(new Runnable() {

			public void run() {
				if(adsmogoView != null) {
					adsmogoView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Calling this before addBannerAd's runnable has run has no effect, and the flag is not kept
	 * for a banner built later.
	 */
	public void showMogoDownloadShowDialog() {
		if (adsmogoView != null) {
			adsmogoView.downloadIsShowDialog = true;
		}
	}

	public void closeMogoDownloadShowDialog() {
		if (adsmogoView != null) {
			adsmogoView.downloadIsShowDialog = false;
		}
	}

	public void initInterstitialAd(final String mogoId) {

		((Activity) mContext).runOnUiThread(new Runnable() {

			public void run() {
				// Order matters here: the static app key, manual-refresh and activity settings
				// come first, then initDefaultInterstitial, then the defaultInterstitial() calls
				// that act on the instance it leaves.
				AdsMogoInterstitialManager.setDefaultInitManualRefresh(true);
				AdsMogoInterstitialManager.setDefaultInitAppKey(mogoId);
				AdsMogoInterstitialManager.setInitActivity((Activity) mContext);
				AdsMogoInterstitialManager.shareInstance().initDefaultInterstitial();
				AdsMogoInterstitialManager.shareInstance().defaultInterstitial()
						.changeCurrentActivity((Activity) mContext);
				AdsMogoInterstitialManager.shareInstance().defaultInterstitial()
						.setAdsMogoInterstitialListener(new AdsMogoInterstitialListener() {

							public void onInterstitialRealClickAd(String adsMogoInterstitialAdType) {
								Log.i(mTag, "onInterstitialRealClickAd ： " + adsMogoInterstitialAdType);
								UnityPlayer.UnitySendMessage(mDefaultCamera,
										"onInterstitialRealClickAd", "");
							}

							public Class getCustomEvemtPlatformAdapterClass(
									AdsMogoCustomEventPlatformEnum platform) {
								Log.i(mTag, "getCustomEvemtPlatformAdapterClass ： " + platform);
								UnityPlayer.UnitySendMessage(mDefaultCamera,
										"onAdsMogogetInterstitialCustomEvemtPlatformAdapterClass", "");
								return null;
							}

							public void onInterstitialClickAd(
									String adsMogoInterstitialAdType) {
								Log.i(mTag, "onInterstitialClickAd : " + adsMogoInterstitialAdType);
								UnityPlayer.UnitySendMessage(mDefaultCamera,
										"onInterstitialClickAd", "");
							}

							public boolean onInterstitialClickCloseButton() {
								Log.i(mTag, "onInterstitialClickCloseButton");
								UnityPlayer.UnitySendMessage(mDefaultCamera,
										"onInterstitialClickCloseButton", "");
								return false;
							}

							public void onInitFinish() {

							}

							public void onInterstitialCloseAd(
									boolean isUserInitiatedClick) {
								Log.i(mTag, "onInterstitialCloseAd ： " + isUserInitiatedClick);
								UnityPlayer.UnitySendMessage(mDefaultCamera,
										"onInterstitialCloseAd", "");
							}

							public View onInterstitialGetView() {
								Log.i(mTag, "onInterstitialGetView");
								UnityPlayer.UnitySendMessage(mDefaultCamera,
										"onInterstitialGetView", "");
								// Created once and added to the activity content at wrap-content
								// size, so later calls return the same view instead of stacking
								// new ones.
								if (mView == null) {
									mView = new View(mContext);
									addContentView(
											mView,
											new ViewGroup.LayoutParams(
													ViewGroup.LayoutParams.WRAP_CONTENT,
													ViewGroup.LayoutParams.WRAP_CONTENT));
								}
								return mView;
							}

							public boolean onInterstitialStaleDated(
									String adsMogoInterstitialAdType) {
								Log.i(mTag, "onInterstitialStaleDated ： " + adsMogoInterstitialAdType);
								UnityPlayer.UnitySendMessage(mDefaultCamera,
										"onInterstitialStaleDated", "");
								return false;
							}

							public void onShowInterstitialScreen(
									String adsMogoInterstitialAdType) {
								Log.i(mTag, "onShowInterstitialScreen ： " + adsMogoInterstitialAdType);
								UnityPlayer.UnitySendMessage(mDefaultCamera,
										"onShowInterstitialScreen", "");
							}

							// Empty, so no reward message reaches Unity.
							public void onVideoReward(String adType,
									double videoRewardPoint) {

							}
						});
			}
		});
	}

	public void refreshAd() {
		((Activity) mContext).runOnUiThread(new Runnable() {

			public void run() {
				// Guarded by containDefaultInterstitia, as are showInterstitialAd,
				// cancelInterstitialAd and changeCurrentActivity; a call that finds no default
				// instance is dropped without any message to Unity.
				if (AdsMogoInterstitialManager.shareInstance()
						.containDefaultInterstitia()) {
					AdsMogoInterstitialManager.shareInstance()
							.defaultInterstitial().refreshAd();
				}
			}
		});
	}

	public void showInterstitialAd() {
		((Activity) mContext).runOnUiThread(new Runnable() {

			public void run() {
				if (AdsMogoInterstitialManager.shareInstance()
						.containDefaultInterstitia()) {
					AdsMogoInterstitialManager.shareInstance()
							.defaultInterstitial().interstitialShow(true);
				}
			}
		});
	}

	public void cancelInterstitialAd() {
		((Activity) mContext).runOnUiThread(new Runnable() {

			public void run() {
				if (AdsMogoInterstitialManager.shareInstance()
						.containDefaultInterstitia()) {
					AdsMogoInterstitialManager.shareInstance()
							.defaultInterstitial().interstitialCancel();
				}
			}
		});
	}

	public void changeCurrentActivity() {
		((Activity) mContext).runOnUiThread(new Runnable() {

			public void run() {
				if (AdsMogoInterstitialManager.shareInstance()
						.containDefaultInterstitia()) {
					AdsMogoInterstitialManager.shareInstance()
							.defaultInterstitial()
							.changeCurrentActivity((Activity) mContext);
				}
			}
		});
	}

	/**
	 * Runs on the caller's thread with no containDefaultInterstitia check, unlike the other
	 * interstitial methods.
	 */
	public void removeInterstitial() {
		AdsMogoInterstitialManager.shareInstance()
				.removeDefaultInterstitialInstance();
	}

	/**
	 * Writes the given text to logcat under mTag with a fixed prefix.
	 */
	public void showAndroidLog(String log) {
		Log.i(mTag, "showLog -->" + log);
	}
}

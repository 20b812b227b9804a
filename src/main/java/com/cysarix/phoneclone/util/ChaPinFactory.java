/*
 * Requests one full-screen interstitial from the ad SDK for the unit id from AdUnitUtils and shows
 * it on the given activity as soon as the SDK reports it cached. Construction runs initListeners
 * and then loadChaPinAd. The load listener stores the ad, and the cached callback calls
 * showChaPinAd. The interaction listener attached there reports the eCPM of a show through
 * HuichuanEventUtils.
 */
package com.cysarix.phoneclone.util;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.cysarix.phoneclone.network.util.HuichuanEventUtils;

/**
 * Loads one interstitial for the given index and shows it once it is cached. The constructor
 * already starts the request.
 */
public class ChaPinFactory {

    private String mChaPinAdUnitId;
    private Activity mActivity;
    private final String TAG;

    public ChaPinFactory(Activity activity, int index) {
        this.mActivity = activity;
        TAG = "gomore_chapin" + activity.getClass().getName();
        mChaPinAdUnitId = AdUnitUtils.getChaPinAdUnitId(index);
        init();
    }

    public final void init() {
        // Listeners are built first, because loadChaPinAd hands mChaPinAdListener to the SDK when
        // it is called.
        initListeners();
        loadChaPinAd();
    }

    /**
     * Set both on load and on cache. It stays null until the SDK delivers an ad, and showChaPinAd
     * and destroy guard against that.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private TTAdNative.FullScreenVideoAdListener mChaPinAdListener;
    /**
     * 插屏广告监听
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mChaPinAdInteractionListener;

    public final void initListeners() {
        mChaPinAdListener = new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "interstitial load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.i(TAG, "interstitial load success");
                // The ad is stored but not shown yet; showing waits until the video is cached.
                mTTFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                // This overload carries no ad and only logs; the overload below is the one that
                // triggers the show.
                Log.i(TAG, "interstitial cached success");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.i(TAG, "interstitial cached success 2");
                mTTFullScreenVideoAd = ad;
                // Showing from here makes the ad appear as soon as it is cached, with no call
                // needed from the activity.
                showChaPinAd();
            }
        };

        mChaPinAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.i(TAG, "interstitial show");
                //获取展示广告的ecpm并上报
                MediationBaseManager manager = mTTFullScreenVideoAd.getMediationManager();
                if (manager != null) {
                    MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                    if (showEcpm != null) {
                        // Ad type 2 is not INVALIDDATA, so this goes out as an ad-show report with
                        // the shown eCPM.
                        HuichuanEventUtils.reportEvent(HuichuanEventUtils.INVALIDDATA, 2, showEcpm.getEcpm());
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "interstitial click");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "interstitial close");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "interstitial onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "interstitial onSkippedVideo");
            }
        };
    }

    public final void loadChaPinAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mChaPinAdUnitId)
                .setOrientation(1)
                .build();

        //请求广告
        TTAdNative ttAdNative = GuangGaoManagerHolder.getAdManager().createAdNative(mActivity);
        ttAdNative.loadFullScreenVideoAd(adSlot, mChaPinAdListener);
    }

    public final void showChaPinAd() {
        if (mTTFullScreenVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //在获取到广告后展示
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mChaPinAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(mActivity);
    }

    /**
     * Releases the mediation resources of the loaded ad; does nothing if no ad was loaded.
     */
    public void destroy() {
        // Only the mediation manager is released. The two null checks cover an ad that was never
        // loaded and one without mediation data.
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }
}

/*
 * Requests one splash ad from the ad SDK for the splash unit id, puts its view into the caller's
 * container once it is rendered, and reports progress through KaipingAdCallBack. Construction runs
 * initListeners and then loadSplashAd. Render success stores the ad, signals onAdLoaded and shows
 * it, while a load or render failure signals onAdFailed. The interaction listener attached on show
 * reports the eCPM and signals onAdClosed.
 */
package com.cysarix.phoneclone.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.cysarix.phoneclone.network.util.HuichuanEventUtils;

/**
 * Loads one splash ad into the given container and shows it once it is rendered. The constructor
 * already starts the request.
 */
public class KaipingFactory {

    private String mKaipingAdUnitId;
    private Activity mActivity;
    private ViewGroup mContainer;
    private KaipingAdCallBack kaipingAdCallBack;
    private final String TAG;

    public KaipingFactory(Activity activity, ViewGroup container, KaipingAdCallBack kaipingAdCallBack) {
        // The listeners call the callback without null checks, so callers must pass a non-null
        // one.
        this.kaipingAdCallBack = kaipingAdCallBack;
        this.mActivity = activity;
        this.mContainer = container;
        TAG = "gomore_kaiping" + activity.getClass().getName();
        // Unlike the banner and interstitial units, the splash unit takes no index.
        mKaipingAdUnitId = AdUnitUtils.getKaipingAdUnitId();
        init();
    }

    public final void init() {
        // Listeners come first, because loadSplashAd hands mSplashAdListener to the SDK when it is
        // called.
        initListeners();
        loadSplashAd();
    }

    /**
     * Null until render succeeds, so showSplashAd and release both guard against it.
     */
    private CSJSplashAd mCSJSplashAd;
    private TTAdNative.CSJSplashAdListener mSplashAdListener;
    /**
     * 开屏广告监听
     */
    private CSJSplashAd.SplashAdListener mSplashAdInteractionListener;

    public final void initListeners() {
        mSplashAdListener = new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // Load success alone neither stores nor shows the ad; the flow waits for render
                // success.
                Log.i(TAG, "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.i(TAG, "splash load fail: errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                kaipingAdCallBack.onAdFailed();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.i(TAG, "splash render success");
                mCSJSplashAd = ad;
                // onAdLoaded is signalled before the view is added, so the caller hears of it
                // before the splash appears.
                kaipingAdCallBack.onAdLoaded();
                showSplashAd();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.i(TAG, "splash render fail: errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                // Load failure and render failure both end in onAdFailed, which gives the caller
                // one path to go on without an ad.
                kaipingAdCallBack.onAdFailed();
            }
        };

        mSplashAdInteractionListener = new CSJSplashAd.SplashAdListener() {

            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.i(TAG, "splash show");
                //获取展示广告的ecpm并上报
                MediationBaseManager manager = ad.getMediationManager();
                if (manager != null) {
                    MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                    if (showEcpm != null) {
                        HuichuanEventUtils.reportEvent(HuichuanEventUtils.INVALIDDATA, 1, showEcpm.getEcpm());
                    }
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.i(TAG, "splash click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.i(TAG, "splash close: closeType = " + closeType);
                // closeType is only logged, and every kind of close ends in onAdClosed.
                kaipingAdCallBack.onAdClosed();
            }
        };
    }

    public final void loadSplashAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mKaipingAdUnitId)
                .build();

        //请求广告
        TTAdNative ttAdNative = GuangGaoManagerHolder.getAdManager().createAdNative(mActivity);
        ttAdNative.loadSplashAd(adSlot, mSplashAdListener);
    }

    public final void showSplashAd() {
        if (mCSJSplashAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //在获取到广告后展示
        mCSJSplashAd.setSplashAdListener(mSplashAdInteractionListener);
        View splashView = mCSJSplashAd.getSplashView();
        // Clearing first leaves the splash view as the container's only child.
        mContainer.removeAllViews();
        mContainer.addView(splashView);
    }

    /**
     * Releases the mediation resources of the loaded ad; does nothing if no ad was loaded.
     */
    public void release() {
        if (mCSJSplashAd != null && mCSJSplashAd.getMediationManager() != null) {
            mCSJSplashAd.getMediationManager().destroy();
        }
    }

    public interface KaipingAdCallBack {
        void onAdLoaded();

        void onAdClosed();

        void onAdFailed();
    }
}

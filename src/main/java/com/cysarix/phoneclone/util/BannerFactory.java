/*
 * Requests one express banner from the ad SDK for a unit id taken from AdUnitUtils, renders the
 * first ad returned and places the rendered view in the caller's container. Construction runs
 * initListeners and then loadBannerAd, so creating an instance starts the request. Load results
 * arrive at mBannerAdListener, which hands the ad to mExpressAdInteractionListener for render and
 * show events; a show triggers an eCPM report through HuichuanEventUtils.
 */
package com.cysarix.phoneclone.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.cysarix.phoneclone.network.util.HuichuanEventUtils;
import java.util.List;

/**
 * Loads one banner for the given index into the given container. The constructor already starts
 * the request.
 */
public class BannerFactory {

    private String mBannerAdUnitId;
    private Activity mActivity;
    private ViewGroup mContainer;
    private final String TAG;

    public BannerFactory(Activity activity, ViewGroup container, int index) {
        this.mActivity = activity;
        this.mContainer = container;
        // The activity class name in the tag separates the log lines of banners on different
        // screens.
        TAG = "gomore_banner" + activity.getClass().getName();
        mBannerAdUnitId = AdUnitUtils.getBannerAdUnitId(index);
        init();
    }

    public final void init() {
        // Listeners must exist before the load, because loadBannerAd hands the current
        // mBannerAdListener reference to the SDK; in the other order the SDK would get null.
        initListeners();
        loadBannerAd();
    }

    /**
     * Null until a load returns at least one ad; destroy and onAdShow read it.
     */
    private TTNativeExpressAd mTTNativeExpressAd;
    private TTAdNative.NativeExpressAdListener mBannerAdListener;
    /**
     * 横幅广告监听
     */
    private TTNativeExpressAd.ExpressAdInteractionListener mExpressAdInteractionListener;

    public final void initListeners() {
        mBannerAdListener = new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "banner load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.i(TAG, "banner load success");
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first ad is used, and the rest of the list is ignored.
                mTTNativeExpressAd = ads.get(0);
                // mExpressAdInteractionListener is read here, when the load callback runs, and
                // initListeners has assigned it by then.
                mTTNativeExpressAd.setExpressInteractionListener(mExpressAdInteractionListener);
                mTTNativeExpressAd.render();
            }
        };

        mExpressAdInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {
                Log.i(TAG, "banner click");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(TAG, "banner show");
                //获取展示广告的ecpm并上报
                MediationBaseManager manager = mTTNativeExpressAd.getMediationManager();
                if (manager != null) {
                    MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                    if (showEcpm != null) {
                        // Passes INVALIDDATA as the priority and 4 as the ad type. Because the ad
                        // type is not INVALIDDATA, this goes out as an ad-show request with the
                        // shown eCPM.
                        HuichuanEventUtils.reportEvent(HuichuanEventUtils.INVALIDDATA, 4, showEcpm.getEcpm());
                    }
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i(TAG, "banner render fail: errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i(TAG, "banner render success");
                //渲染成功后放入容器展示
                mContainer.removeAllViews();
                mContainer.addView(view);
            }
        };
    }

    public final void loadBannerAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mBannerAdUnitId)
                .build();

        //请求广告
        TTAdNative ttAdNative = GuangGaoManagerHolder.getAdManager().createAdNative(mActivity);
        // The SDK answers on mBannerAdListener; load and render errors are only logged and leave
        // the container as it was.
        ttAdNative.loadBannerExpressAd(adSlot, mBannerAdListener);
    }

    /**
     * Releases the loaded banner and takes it out of the container; does nothing if none was loaded.
     */
    public void destroy() {
        if (mTTNativeExpressAd != null) {
            mTTNativeExpressAd.destroy();
        }
    }
}

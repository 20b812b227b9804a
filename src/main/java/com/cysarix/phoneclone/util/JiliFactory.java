/*
 * Loads and shows one rewarded video ad per instance for a given Activity. The constructor runs
 * init, resetFlags, requestAd and then loadRewardVideoAd, so a load request goes out at once.
 * After load errors, onError retries through the Handler with growing delays. Once the ad is
 * cached, onRewardVideoCached reports onLoadComplete and shows the ad right away. The shown ad
 * reports its eCPM when displayed and passes its close on to JiLiAdCallBack.onClosed.
 */
package com.cysarix.phoneclone.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.cysarix.phoneclone.network.util.HuichuanEventUtils;

public class JiliFactory {


    private String mJiLiAdUnitId;
    private Activity mActivity;
    private  boolean mJiLiIsLoadedAndShow;
    private  boolean mJiLiLoadSuccess;
    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds the instance; that thread must have one, such as the main thread.
     */
    private Handler mHandler;
    private  int failCount;
    private JiLiAdCallBack jiLiAdCallBack;
    private final String TAG;
    public JiliFactory(Activity activity, int index, JiLiAdCallBack jiLiAdCallBack) {
        this.jiLiAdCallBack = jiLiAdCallBack;
        mHandler= new Handler();
        this.mActivity = activity;
        TAG = "gomore_jili"+activity.getClass().getName();
        // index selects the ad unit through AdUnitUtils, and init runs last so TAG and the unit id
        // are set before the first request.
        mJiLiAdUnitId = AdUnitUtils.getJiliAdUnitId(index);
        init();
    }

    public final void init(){
        initListeners();
        resetFlags();
    }

    public final void resetFlags(){
        mJiLiLoadSuccess = false;
        // Set true here and never set false in this class, so each cached ad is shown as soon as
        // it is ready.
        mJiLiIsLoadedAndShow = true;
        requestAd();
    }

    private TTRewardVideoAd mTTRewardVideoAd;
    private   TTAdNative.RewardVideoAdListener mRewardVideoListener;
    /**
     * 激励广告监听
     */
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    public final void initListeners(){
            mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {

                @Override
                public void onError(int code, String message) {
                    Log.i(TAG, "reward load fail: errCode: " + code + ", errMsg: " + message);
                    //失败后最多重试，每次延迟递增
                    failCount++;
                    // failCount is never reset, so an instance gets at most two retries: the first
                    // after 1 s, the second after 2 s. The third failure reports onLoadComplete
                    // with no ad.
                    if (failCount<3){
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If the Activity is finishing when a retry fires, nothing is
                                // loaded and onLoadComplete is never called for that failure.
                                if (mActivity!= null&&!mActivity.isFinishing())
                                loadRewardVideoAd();
                            }
                        },failCount*1000);
                    }else{
                        mJiLiLoadSuccess = false;
                        jiLiAdCallBack.onLoadComplete();
                    }
                }


                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Log.i(TAG, "reward load success");

                   // Only marks the ad as loaded; the callback is notified later, from the cached
                   // callback, once the video can play.
                   mJiLiLoadSuccess = true;
                    mTTRewardVideoAd = ad;
                }

                @Override
                public void onRewardVideoCached() {
                    Log.i(TAG, "reward cached success");
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    Log.i(TAG, "reward cached success 2");
                    mTTRewardVideoAd = ad;
                    mJiLiLoadSuccess = true;
                   // onLoadComplete fires here on success and in onError after the third failure,
                   // with no flag to tell the two apart.
                   jiLiAdCallBack.onLoadComplete();
                    Log.d(TAG,"onRewardVideoCached....缓存成功") ;
                    if (mJiLiIsLoadedAndShow) {
                        showRewardVideoAd();
                    }
                }

            };


        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {


            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
                //获取展示广告的ecpm并上报
                MediationBaseManager manager = mTTRewardVideoAd.getMediationManager();
                // The manager and its eCPM may each be null, and then nothing is reported. The ad
                // is non-null here because this listener is attached only after the null check in
                // showRewardVideoAd.
                if (manager != null) {
                    MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                    if (showEcpm != null) {
                        HuichuanEventUtils.reportEvent(HuichuanEventUtils.INVALIDDATA, 3, showEcpm.getEcpm());
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "reward close");
                jiLiAdCallBack.onClosed();
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i(TAG, "reward onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "reward onSkippedVideo");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i(TAG, "reward onRewardArrived");
            }
        };
    }


     public final void loadRewardVideoAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mJiLiAdUnitId)
                .setOrientation(1) //必填参数，期望视频的播放方向
                .build();

        //请求广告
        TTAdNative ttAdNative = GuangGaoManagerHolder.getAdManager().createAdNative(mActivity);

        // Rebuilds both listeners before each request; they hold no state of their own, so retries
        // behave the same as the first load.
        initListeners();

        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }


    public final void requestAd() {
        loadRewardVideoAd();
    }

    public void destroy() {
        // Releases only the latest ad's mediation manager, and does nothing if no ad was ever
        // loaded.
        if (mTTRewardVideoAd != null&&mTTRewardVideoAd.getMediationManager()!=null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }

    }


    public final void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i(TAG,"请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //在获取到广告后展示
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(mActivity);

    }


    /**
     * onLoadComplete marks the end of loading, whether it succeeded or failed, and onClosed
     * follows the closing of a shown ad.
     */
    public interface JiLiAdCallBack{
         void onLoadComplete();


         void onClosed();
    }
}

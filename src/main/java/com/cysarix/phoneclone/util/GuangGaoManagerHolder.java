/*
 * Wraps the TTAdSdk lifecycle behind one static flag. initSdkOnce or initSdk must run first and
 * build the config; after that, startSdk starts the SDK and relays the result, and getAdManager
 * hands the SDK's manager to ad loaders such as JiliFactory. The config turns mediation on and
 * supplies a controller that refuses most device data but allows the Android ID.
 */
package com.cysarix.phoneclone.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public class GuangGaoManagerHolder {

    /**
     * Set only after TTAdSdk.init returns and never cleared, so a process initializes the SDK at
     * most once; if init throws, the flag stays false and a later call tries again.
     */
    private static boolean sInit;

    private static final String TAG = "TTAdManagerHolder";

    //接入网盟广告sdk的初始化操作，只初始化一次
    public static void initSdkOnce(Context context) {
        // A repeat call only shows a long toast and returns, so passing another context does not
        // rebuild the config.
        if (sInit) {
            Toast.makeText(context, "您已经初始化过了", Toast.LENGTH_LONG).show();
            return;
        }
        TTAdSdk.init(context, buildAdConfig(context));
        sInit = true;
    }


    public static void initSdk(Context context) {
        initSdkOnce(context);
    }


    /**
     * @param context 上下文
     * @param callback sdk初始化状态回调
     */
    public static void startSdk(Context context, TTAdSdk.Callback callback) {
        // Called before init, this only shows a toast and returns without ever invoking callback,
        // so a caller waiting on it gets no answer.
        if (!sInit) {
            Toast.makeText(context, "还没初始化SDK，请先进行初始化", Toast.LENGTH_LONG).show();
            return;
        }
        //调用start方法并异步等待sdk启动成功的回调.
        TTAdSdk.start(new TTAdSdk.Callback() {

            @Override
            public void fail(int code, String msg) {
                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
                callback.fail(code, msg);
            }

            @Override
            public void success() {
                Log.i(TAG, "success: " + TTAdSdk.isSdkReady());
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static TTAdConfig buildAdConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AdUnitUtils.getAppId())
                .appName("克隆")
                .debug(false)  //调试开关
                .useMediation(true)
                .customController(buildCustomController())
                .build();
    }

    /**
     * Of the data permissions, only the Android ID is granted. The Android ID, MAC and OAID
     * getters defer to the base class, so this controller supplies no values of its own.
     */
    public static TTCustomController buildCustomController() {
        return new TTCustomController() {

            @Override
            public boolean isCanUseLocation() {//是否能使用定位功能
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {//是否能读取 imei
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {//是否能读取wifi_state
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {//是否能写外存储
                return false;
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {//是否能读取麦克风
                return false;
            }

            @Override
            public boolean alist() {//是否能获得软件列表
                return false;
            }


            @Override
            public boolean isCanUseAndroidId() {//是否能使用Android ID
                return true;
            }
            @Override
            public String getAndroidId() {//输入 Android ID
                return super.getAndroidId();
            }
            @Override
            public String getMacAddress() {//输入macAddress
                return super.getMacAddress();
            }
            @Override
            public String getDevOaid() {//输入 oaid
                return super.getDevOaid();
            }

            //控制聚合sdk的隐私权限
            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    //是否允许程序化广告推荐
                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                    @Override
                    public boolean isLimitPersonalAds() {//限制个性化广告推荐
                        return false;
                    }
                };
            }
        };
    }


}

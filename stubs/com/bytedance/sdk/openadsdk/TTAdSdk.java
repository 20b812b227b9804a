// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served): an ad service, not rebuilt; it only
// lets the app's code run. Only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry of the ad SDK: init keeps the config, start answers on the main thread.
 */
public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private static TTAdConfig sConfig;

    private static boolean sReady;

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /**
     * Fails when init has not run; otherwise the SDK is ready and success follows.
     */
    public static void start(Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (sConfig == null) {
            handler.post(() -> callback.fail(4000, "init must be called before start"));
            return;
        }
        sReady = true;
        handler.post(callback::success);
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}

// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served): an ad service, not rebuilt; it only
// lets the app's code run. Only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/**
 * A blank splash ad: once its view is in a window it reports shown, then closed (closeType 2: the
 * countdown ran out).
 */
public class CSJSplashAd extends StandInAd {

    private final Context context;

    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        return getView(context);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onShow() {
        if (listener == null) {
            return;
        }
        listener.onSplashAdShow(this);
        post(() -> {
            close();
            listener.onSplashAdClose(this, 2);
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}

// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served): an ad service, not rebuilt; it only
// lets the app's code run. Only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/**
 * A blank banner: render answers with its view; once the view is in a window it reports shown. It
 * stays until destroyed.
 */
public class TTNativeExpressAd extends StandInAd {

    private final Context context;

    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        View view = getView(context);
        post(() -> listener.onRenderSuccess(view, view.getWidth(), view.getHeight()));
    }

    public void destroy() {
        release();
    }

    @Override
    void onShow() {
        if (listener != null) {
            listener.onAdShow(getView(context), 1);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}

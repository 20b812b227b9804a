// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served): an ad service, not rebuilt; it only
// lets the app's code run. What every blank ad of this stand-in shares.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * A blank ad: a plain view that counts as shown once it is in a window. Callbacks go out on the
 * main thread, and none after the ad is released.
 */
abstract class StandInAd {

    /** The ecpm every ad of the stand-in reports. */
    static final String ECPM = "10.00";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final MediationBaseManager mediationManager = new MediationBaseManager(ECPM, this::release);

    private boolean released;

    private View view;

    /** Called on the main thread once the ad's view is in a window. */
    abstract void onShow();

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    final View getView(Context context) {
        if (view == null) {
            view = new View(context);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    post(StandInAd.this::onShow);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    /** A full-screen ad covers the activity's content until it closes. */
    final void cover(Activity activity) {
        activity.addContentView(getView(activity), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the ad's view off the screen. */
    final void close() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    final void post(Runnable callback) {
        handler.post(() -> {
            if (!released) {
                callback.run();
            }
        });
    }

    void release() {
        released = true;
        close();
    }
}

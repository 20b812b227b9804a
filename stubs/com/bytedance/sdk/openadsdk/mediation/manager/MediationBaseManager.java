// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served): an ad service, not rebuilt; it only
// lets the app's code run. Only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Mediation side of one ad: its ecpm (a plain value) and its release.
 */
public class MediationBaseManager {

    private final String ecpm;

    private final Runnable onDestroy;

    public MediationBaseManager(String ecpm, Runnable onDestroy) {
        this.ecpm = ecpm;
        this.onDestroy = onDestroy;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo(ecpm);
    }

    /**
     * Releases the ad: it delivers no more callbacks and its view leaves the screen.
     */
    public void destroy() {
        onDestroy.run();
    }
}

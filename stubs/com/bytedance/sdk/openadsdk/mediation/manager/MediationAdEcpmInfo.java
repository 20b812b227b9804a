// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served): an ad service, not rebuilt; it only
// lets the app's code run. Only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * The ecpm of a shown ad.
 */
public class MediationAdEcpmInfo {

    private final String ecpm;

    public MediationAdEcpmInfo(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }
}

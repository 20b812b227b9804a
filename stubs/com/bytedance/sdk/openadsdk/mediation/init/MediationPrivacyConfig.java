// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served): an ad service, not rebuilt; it only
// lets the app's code run. Only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.init;

/**
 * Privacy answers of the app for the mediation layer.
 */
public interface MediationPrivacyConfig {

    boolean isProgrammaticRecommend();

    boolean isLimitPersonalAds();
}

// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served): an ad service, not rebuilt; it only
// lets the app's code run. Only the members the app calls.
package com.bytedance.sdk.openadsdk;

/**
 * Settings handed to TTAdSdk.init.
 */
public class TTAdConfig {

    private String appId;
    private String appName;
    private boolean debug;
    private boolean useMediation;
    private TTCustomController customController;

    public static class Builder {

        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            config.useMediation = useMediation;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            config.customController = customController;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}

// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served): an ad service, not rebuilt; it only
// lets the app's code run. Only the members the app calls.
package com.bytedance.sdk.openadsdk;

/**
 * Why a splash ad failed.
 */
public class CSJAdError {

    private final int code;

    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

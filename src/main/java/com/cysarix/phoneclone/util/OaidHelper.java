/*
 * Looks up the device's OAID through DeviceIdProvider with the certificate from the ad config and
 * hands the result to an AppIdsUpdater callback.
 */
package com.cysarix.phoneclone.util;

import android.content.Context;

import deviceid.DeviceIdProvider;

/**
 * 获取设备标识 OAID：用广告配置下发的 oaid 证书向设备标识服务查询，结果交给 AppIdsUpdater。
 */
public class OaidHelper {

    private final AppIdsUpdater appIdsUpdater;

    /**
     * libName 为标识 SDK 的本地库名；设备标识服务无需加载本地库。
     */
    public OaidHelper(AppIdsUpdater appIdsUpdater, String libName) {
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * 只查询 OAID（isGetVAID、isGetAAID 不用）；无证书时回调空串。
     */
    public void getDeviceIds(Context context, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID) {
        String oaid = isGetOAID ? DeviceIdProvider.getOaid(context, AdUnitUtils.getOaidCertificate()) : "";
        // The callback runs on the caller's thread once per call, and it still runs when the
        // result is empty.
        appIdsUpdater.onIdsValid(oaid);
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}

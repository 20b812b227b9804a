/*
 * Persists the ad configuration sent by the server into preferences and reads single entries back
 * for the ad factories and OaidHelper. Every getter returns an empty string until saveAdConfig has
 * run.
 */
package com.cysarix.phoneclone.util;

import com.cysarix.phoneclone.bean.AdConfigInfo;

/**
 * 广告配置：服务器下发的广告位保存在 CommonDataCacheUtils 中，重启后仍可用。
 * 配置里每种广告只有一个广告位，index（调用处的位置）不改变结果。
 */
public class AdUnitUtils {

    /**
     * Each field goes to its own key through apply, so later reads in this process see it at once.
     * A null field removes its key, so the getter's empty default applies again.
     */
    public static void saveAdConfig(AdConfigInfo adConfigInfo) {
        CommonDataCacheUtils.putString("ad_id", adConfigInfo.getAdId());   //appid
        CommonDataCacheUtils.putString("ad_key", adConfigInfo.getAdKey());   //appkey
        CommonDataCacheUtils.putString("kaiping_dd_unit", adConfigInfo.getKaipingDDUnit());
        CommonDataCacheUtils.putString("kaiping_unit", adConfigInfo.getKaipingUnit());   //开屏
        CommonDataCacheUtils.putString("chaping_unit", adConfigInfo.getChapingUnit());   //插屏
        CommonDataCacheUtils.putString("banner_unit", adConfigInfo.getBannerUnit());   //banner
        CommonDataCacheUtils.putString("jili_unit", adConfigInfo.getJiliUnit());   //奖励
        CommonDataCacheUtils.putString("oaidcertificate", adConfigInfo.getOaidcertificate());   //oaid证书
    }

    public static String getAppId() {
        return CommonDataCacheUtils.getString("ad_id", "");
    }

    public static String getKaipingAdUnitId() {
        return CommonDataCacheUtils.getString("kaiping_unit", "");
    }

    public static String getBannerAdUnitId(int index) {
        return CommonDataCacheUtils.getString("banner_unit", "");
    }

    public static String getChaPinAdUnitId(int index) {
        return CommonDataCacheUtils.getString("chaping_unit", "");
    }

    public static String getJiliAdUnitId(int index) {
        return CommonDataCacheUtils.getString("jili_unit", "");
    }

    /**
     * OaidHelper reads this when it queries the device identifier, so OAID lookups depend on
     * saveAdConfig having run first.
     */
    public static String getOaidCertificate() {
        return CommonDataCacheUtils.getString("oaidcertificate", "");
    }
}

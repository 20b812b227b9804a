/*
 * Sends one event report to the server per call and picks the request body by adType. The outcome
 * is only logged and nothing is returned. The device identifier comes from preferences under
 * local_oaid and is empty if it was never stored.
 */
package com.cysarix.phoneclone.network.util;

import android.util.Log;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.cysarix.phoneclone.network.api.AdReportApi;
import com.cysarix.phoneclone.network.api.EventApi;
import com.cysarix.phoneclone.network.model.HttpData;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

/**
 * 事件上报：adType 为 INVALIDDATA 时上报启动事件（EventApi），否则上报广告展示事件（AdReportApi）
 */
public class HuichuanEventUtils {

    /**
     * Sentinel meaning no value. A launch report passes it as adType, and the ad factories pass it
     * as priorityType when an ad is shown.
     */
    public static final int INVALIDDATA = -1;

    public static void reportEvent(int priorityType, int adType, String ecpm) {
        String oaid = CommonDataCacheUtils.getString("local_oaid", "");
        IRequestApi api;
        // For example, the banner passes priorityType -1 and adType 4; since 4 is not -1, the
        // AdReportApi branch runs with -1 as its priority.
        if (adType == INVALIDDATA) {
            EventApi eventApi = new EventApi();
            eventApi.setOaid(oaid);
            eventApi.setPriorityType(priorityType);
            api = eventApi;
        } else {
            AdReportApi adReportApi = new AdReportApi();
            adReportApi.setOaid(oaid);
            adReportApi.setPriorityType(priorityType);
            adReportApi.setAdType(adType);
            adReportApi.setAdEcpm(ecpm);
            api = adReportApi;
        }
        // Tied to the application-wide lifecycle rather than a screen's, so the report does not
        // depend on the calling screen staying open.
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(api)
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        Log.i("HuichuanEventUtils", "reportEvent success");
                    }

                    @Override
                    public void onFail(Exception e) {
                        Log.e("HuichuanEventUtils", "reportEvent Exception=" + e.getMessage());
                    }
                });
    }
}

/*
 * Describes a form-encoded upload to event/data/upload.do that reports an ad event. The identity
 * fields come preset, and callers fill in oaid, adType, priorityType and adEcpm through the
 * setters before the request library sends the object.
 */
package com.cysarix.phoneclone.network.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AdReportApi implements IRequestApi, IRequestType {
    private String vestId = "a26b2e39-063e-43eb-8d9b-2e9c2de6b113";
    private String productId = "b48cbce0-3dd9-4745-a509-adcdd85d601e";
    private String version = "7";
    private String channel = "vivo";
    private String osType = "android";
    private String eventType = "1";
    private String pkgName = "com.yimingclone.bzym";

    /**
     * Stays null until setOaid is called, and the int fields adType and priorityType stay 0 if
     * their setters are never called.
     */
    private String oaid;

    private int adType;

    private int priorityType;

    private String adEcpm;

    public void setAdEcpm(String adEcpm) {
        this.adEcpm = adEcpm;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPriorityType(int priorityType) {
        this.priorityType = priorityType;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @NonNull
    @Override
    public String getApi() {
        return "event/data/upload.do";
    }
}

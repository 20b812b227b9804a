/*
 * Describes a form-encoded upload to event/data/upload.do, the same endpoint as the ad report but
 * without the ad type or eCPM fields. Callers set oaid and priorityType before sending.
 */
package com.cysarix.phoneclone.network.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class EventApi implements IRequestApi, IRequestType {
    private String vestId = "a26b2e39-063e-43eb-8d9b-2e9c2de6b113";

    private String version = "7";

    private String oaid;

    private String osType = "android";

    private String pkgName = "com.yimingclone.bzym";

    private String eventType = "1";

    /**
     * Stays 0 when setPriorityType is never called, because it is a primitive int.
     */
    private int priorityType;

    private String channel = "vivo";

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

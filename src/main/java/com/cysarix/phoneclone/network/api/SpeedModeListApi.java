/*
 * Requests the speed mode list as JSON. Its query carries only a vestId, which differs from the
 * one the other requests use, and it sends no oaid.
 */
package com.cysarix.phoneclone.network.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class SpeedModeListApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @NonNull
    @Override
    public String getApi() {
        return "speed/getSpeedModeList.do?vestId=23c41879-1f7c-4786-80a9-326da7a36c91";
    }
}

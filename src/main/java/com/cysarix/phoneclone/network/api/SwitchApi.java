/*
 * Asks config/getCommonConfig.do for common config as JSON, like the ad unit request but without
 * the configType parameter.
 */
package com.cysarix.phoneclone.network.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

public final class SwitchApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @NonNull
    @Override
    public String getApi() {
        // Reads the cached oaid on every call, so an empty cache gives an empty oaid value.
        return "config/getCommonConfig.do?vestId=a26b2e39-063e-43eb-8d9b-2e9c2de6b113&version=7&oaid=" + CommonDataCacheUtils.getString("local_oaid", "");
    }
}

/*
 * Describes a form-encoded request to review/reviewRecord.do that carries a fixed vestId and
 * version plus an oaid supplied by the caller.
 */
package com.cysarix.phoneclone.network.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ReviewRecordApi implements IRequestApi, IRequestType {
    private String vestId = "a26b2e39-063e-43eb-8d9b-2e9c2de6b113";

    private String version = "7";

    /**
     * Stays null until setOaid is called, so assign it before dispatching.
     */
    private String oaid;


    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @NonNull
    @Override
    public String getApi() {
        return "review/reviewRecord.do";
    }
}

// Stand-in for EasyHttp's IRequestType (com.hjq.http, not served): how a POST sends the api object's fields.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestType {

    BodyType getBodyType();
}

// Stand-in for EasyHttp's request handler hook (com.hjq.http, not served): the app turns a response
// into the listener's generic type, or throws to report a failure.
package com.hjq.http.config;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception;
}

/*
 * Turns each HTTP response into the listener's declared type with Gson. For HttpData results it
 * also checks the server's own status, and it throws on transport, token and business failures.
 */
package com.cysarix.phoneclone.network;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.HttpException;
import com.cysarix.phoneclone.network.exception.ResultException;
import com.cysarix.phoneclone.network.exception.TokenException;
import com.cysarix.phoneclone.network.model.HttpData;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 描述：把服务器返回的 json 解析成监听器的类型（HttpData<...>）；请求失败、令牌失效时抛出异常
 */
public final class RequestHandler implements IRequestHandler {

    private final Gson mGson = new Gson();

    @Override
    public Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception {
        if (!response.isSuccessful()) {
            // Non-2xx status codes fail before the body is read; the message carries the code and
            // the API path.
            throw new HttpException("HTTP " + response.code() + " " + api.getApi());
        }
        Object result = mGson.fromJson(response.body().string(), type);
        if (result instanceof HttpData) {
            HttpData<?> model = (HttpData<?>) result;
            // Headers are attached before the checks, so the model inside a ResultException still
            // carries them.
            model.setHeaders(response.headers());
            // Token failure is checked first, so it takes precedence over the general result
            // check.
            if (model.isTokenFailure()) {
                throw new TokenException(model.getMessage());
            }
            if (!model.isRequestSuccess()) {
                throw new ResultException(model.getMessage(), model);
            }
        }
        // Results that are not HttpData are returned without any status check.
        return result;
    }
}

/*
 * Wraps a failed response as an HttpException while keeping the parsed HttpData, so handlers can
 * still read its code and message.
 */
package com.cysarix.phoneclone.network.exception;

import androidx.annotation.NonNull;

import com.hjq.http.exception.HttpException;
import com.cysarix.phoneclone.network.model.HttpData;

public final class ResultException extends HttpException {

    /**
     * 请求失败后返回的数据
     */
    private final HttpData<?> mData;

    public ResultException(String message, HttpData<?> data) {
        super(message);
        mData = data;
    }

    public ResultException(String message, Throwable cause, HttpData<?> data) {
        super(message, cause);
        mData = data;
    }

    /**
     * Returns whatever HttpData the constructor received; the constructors do not check it for
     * null.
     */
    @NonNull
    public HttpData<?> getHttpData() {
        return mData;
    }
}

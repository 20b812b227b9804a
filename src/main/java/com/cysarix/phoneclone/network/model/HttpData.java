/*
 * Holds a parsed response envelope of code, message, typed data and headers, with helpers that
 * classify the code.
 */
package com.cysarix.phoneclone.network.model;

import okhttp3.Headers;

/**
 * 描述：全局的 Http 返回数据结构
 */
public class HttpData<T> {

    /**
     * 返回码
     */
    private int code;

    /**
     * 提示语
     */
    private String message;

    /**
     * 数据
     */
    private T data;

    private Headers headers;


    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public Headers getHeaders() {
        return headers;
    }

    /**
     * Never returns null, because a missing message becomes an empty string.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }

    /**
     * 是否请求成功
     */
    public boolean isRequestSuccess() {
        // Only code 200 counts as success, so any other value, including the default 0 of an unset
        // code, is a failure.
        return code == 200;
    }

    /**
     * 是否令牌失效
     */
    public boolean isTokenFailure() {
        return code == 1001;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

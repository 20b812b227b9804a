/*
 * Gives expired-token failures their own HttpException subtype, so catch blocks can tell them
 * apart from other failures.
 */
package com.cysarix.phoneclone.network.exception;

import com.hjq.http.exception.HttpException;

/**
 * 描述：令牌失效（过期）异常
 */
public final class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }

    public TokenException(String message, Throwable cause) {
        super(message, cause);
    }
}

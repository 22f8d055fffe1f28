package com.brasanor.retrofit2.adapter.rxjava2;

import mz.n31.s;

/**
 * A thin subclass that only forwards the response to retrofit2.HttpException.
 */
@Deprecated
public final class HttpException extends retrofit2.HttpException {
    public HttpException(s<?> response) {
        super(response);
    }
}

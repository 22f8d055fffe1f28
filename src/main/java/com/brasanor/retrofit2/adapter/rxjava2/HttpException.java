/*
 * Passes the response unchanged to retrofit2.HttpException under this package.
 */
package com.brasanor.retrofit2.adapter.rxjava2;

import retrofit2.Response;

@Deprecated
public final class HttpException extends retrofit2.HttpException {
    public HttpException(Response<?> response) {
        super(response);
    }
}

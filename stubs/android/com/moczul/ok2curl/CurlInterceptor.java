/*
 * The interceptor takes only a logger, so no extra curl flags can be asked for. The ok2curl
 * interceptor also accepts options that add such flags.
 */
package com.moczul.ok2curl;

import com.moczul.ok2curl.logger.Loggable;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Stand-in for ok2curl's interceptor (com.moczul:ok2curl is not served here): hands the logger
 * each request as a curl command line, then lets the request go on unchanged.
 */
public class CurlInterceptor implements Interceptor {

    private final Loggable logger;

    public CurlInterceptor(Loggable logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log(toCurl(request));
        return chain.proceed(request);
    }

    private static String toCurl(Request request) throws IOException {
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        for (String name : request.headers().names()) {
            for (String value : request.headers(name)) {
                curl.append(" -H \"").append(name).append(": ").append(value).append('"');
            }
        }
        RequestBody body = request.body();
        if (body != null) {
            if (body.contentType() != null && request.header("Content-Type") == null) {
                curl.append(" -H \"Content-Type: ").append(body.contentType()).append('"');
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            curl.append(" -d '").append(buffer.readUtf8()).append('\'');
        }
        return curl.append(" \"").append(request.url()).append('"').toString();
    }
}

package com.bridarex.zcassistant.base;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers it holds (such as the login token that NetMannger sets) to every request of
 * the HTTP client it is added to. One instance for the app.
 */
public class HttpInterceptor implements Interceptor {
    /**
     * volatile, so the double-checked lazy creation never hands out a half-built instance.
     */
    private static volatile HttpInterceptor instance;
    /**
     * Keeps the order in which headers were first added; guarded by this.
     */
    private final Map<String, String> mHeaderParams = new LinkedHashMap<>();

    private HttpInterceptor() {
    }

    public static HttpInterceptor getInstance() {
        if (instance == null) {
            synchronized (HttpInterceptor.class) {
                if (instance == null) {
                    instance = new HttpInterceptor();
                }
            }
        }
        return instance;
    }

    /**
     * Sets a header for all later requests; a key set again replaces its value.
     */
    public synchronized void addHeaderParam(String key, String value) {
        mHeaderParams.put(key, value);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Same lock as addHeaderParam, so a header set while requests run cannot break the
        // iteration.
        synchronized (this) {
            for (Map.Entry<String, String> entry : mHeaderParams.entrySet()) {
                // Replaces any same-named header of the request; a null value is sent as an empty
                // one.
                builder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}

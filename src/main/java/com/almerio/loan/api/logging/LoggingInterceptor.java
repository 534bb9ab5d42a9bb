/*
 * Logs around chain.proceed. Before the call it writes the request line, headers and body; after
 * it, the status, URL, elapsed time, headers and body, each as one Log.println entry at the
 * configured priority. Builder collects loggable, level and priority, and build() copies them into
 * final fields. The defaults are off, BASIC and Log.INFO.
 */
package com.almerio.loan.api.logging;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Writes each request and its response to the Android log, at the priority given to log(int), as
 * far as the Level asks. When not loggable it passes the call on untouched.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingInterceptor";

    private final boolean loggable;
    private final Level level;
    private final int priority;

    private LoggingInterceptor(Builder builder) {
        this.loggable = builder.loggable;
        this.level = builder.level;
        this.priority = builder.priority;
    }

    private void log(String message) {
        // Log.println takes the priority directly, so any level from Log.VERBOSE to Log.ASSERT
        // works.
        Log.println(priority, TAG, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A disabled interceptor does no work, not even the timing.
        if (!loggable) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            log(request.headers().toString());
        }
        if (level == Level.BODY && request.body() != null) {
            // Serializes the request body into memory so it can be logged as UTF-8 text.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log(buffer.readUtf8());
        }
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        // Measures from sending the request until the response is returned. Reading the body later
        // is not counted.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        // response.request() is the request that produced this response; its URL can differ from
        // the one logged above, for example after a redirect.
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level != Level.BASIC) {
            log(response.headers().toString());
        }
        if (level == Level.BODY) {
            // peekBody buffers up to the given byte count without consuming the body, so the
            // caller can still read it. Long.MAX_VALUE holds the whole body in memory.
            log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * @param priority an android.util.Log priority, e.g. 4 = Log.INFO
         */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}

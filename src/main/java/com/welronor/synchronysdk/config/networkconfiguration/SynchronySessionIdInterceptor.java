/*
 * Adds the current analytics session id to each outgoing OkHttp request as the X-SYF-Session-Id
 * header when one exists, then passes the request on down the chain.
 */
package com.welronor.synchronysdk.config.networkconfiguration;

import androidx.annotation.NonNull;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.welronor.synchronysdk.analytics.AnalyticLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

@Instrumented
public class SynchronySessionIdInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        try {
            String currentSessionId = AnalyticLogger.getSessionId();

            // A null or empty id is skipped, so the request goes out without the header rather
            // than with a blank one; header() replaces any value already set under that name.
            if (StringUtils.isNotEmpty(currentSessionId)) {
                builder.header("X-SYF-Session-Id", currentSessionId);
            }
        } catch (Exception ex) {
            // Any failure while reading the id is logged and swallowed, so the request still
            // proceeds, just without the header.
            AnalyticLogger.logHandledException(ex);
        }
        return chain.proceed(builder == null ? builder.build() : OkHttp3Instrumentation.build(builder));
    }
}

package com.melmeto.acc.api.network;

import com.google.gson.Gson;
import com.melmeto.acc.api.network.interceptor.LoggingInterceptor;
import com.melmeto.acc.common.utils.util.NZLog;

import converter.JsonConverterFactory;
import app.interceptor.EncryptedDataInterceptor;
import app.interceptor.HeaderInjectInterceptor;
import app.interceptor.LoginExpiryInterceptor;

/**
 * Holds process-wide networking parts, each created once at class load and shared by all callers.
 */
public final class NetworkConfig2 {
    public static final NetworkConfig2 instance;
    public static final String baseUrl;
    public static final LoggingInterceptor loggingInterceptor;
    public static final LoginExpiryInterceptor cache;
    public static final HeaderInjectInterceptor session;
    public static final EncryptedDataInterceptor cookies;
    public static final Gson gson;
    public static final JsonConverterFactory converterFactory;

    public final LoginExpiryInterceptor getCache() {
        return cache;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final EncryptedDataInterceptor getCookies() {
        return cookies;
    }

    public final JsonConverterFactory getConverterFactory() {
        return converterFactory;
    }

    public final LoggingInterceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }

    public final HeaderInjectInterceptor getSession() {
        return session;
    }
    
    static {
        instance = new NetworkConfig2();
        baseUrl = "https://service.example/";
        // The level is fixed at class load from NZLog's output flag: BODY when it is set, NONE
        // otherwise. Changing the flag later has no effect here.
        loggingInterceptor = (new LoggingInterceptor(null, 1, null)).setLevel(NZLog.INSTANCE.getOutputLog() ? LoggingInterceptor.Level.BODY : LoggingInterceptor.Level.NONE);
        cache = new LoginExpiryInterceptor();
        session = new HeaderInjectInterceptor();
        cookies = new EncryptedDataInterceptor();
        // gson must be assigned before the next line, which builds the converter factory from it.
        gson = new Gson();
        converterFactory = JsonConverterFactory.create(gson);
    }
}

/*
 * Builds, once when the class loads, the shared pieces of the HTTP setup: a base URL, a logging
 * interceptor, three app interceptors and a converter factory backed by Gson. Each getter returns
 * the same static object, so every caller shares these instances.
 */
package com.melmeto.acc.api.network;

import com.google.gson.Gson;
import okhttp3.logging.HttpLoggingInterceptor;
import com.melmeto.acc.common.utils.util.NZLog;

import retrofit2.converter.gson.GsonConverterFactory;
import app.interceptor.EncryptedDataInterceptor;
import app.interceptor.HeaderInjectInterceptor;
import app.interceptor.LoginExpiryInterceptor;

public final class NetworkConfig2 {
    public static final NetworkConfig2 instance;
    public static final String baseUrl;
    public static final HttpLoggingInterceptor loggingInterceptor;
    public static final LoginExpiryInterceptor cache;
    public static final HeaderInjectInterceptor session;
    public static final EncryptedDataInterceptor cookies;
    public static final Gson gson;
    public static final GsonConverterFactory converterFactory;

    public final LoginExpiryInterceptor getCache() {
        return cache;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final EncryptedDataInterceptor getCookies() {
        return cookies;
    }

    public final GsonConverterFactory getConverterFactory() {
        return converterFactory;
    }

    public final HttpLoggingInterceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }

    public final HeaderInjectInterceptor getSession() {
        return session;
    }
    
    static {
        instance = new NetworkConfig2();
        // The setting acc.baseUrl points the app at another server (the stand-in in stubs/).
        baseUrl = System.getProperty("acc.baseUrl", "https://service.example/");
        // The log switch is also read only once: BODY records full request and response bodies
        // when NZLog output is on, while NONE records nothing.
        loggingInterceptor = (new HttpLoggingInterceptor()).setLevel(NZLog.INSTANCE.getOutputLog() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        cache = new LoginExpiryInterceptor();
        session = new HeaderInjectInterceptor();
        cookies = new EncryptedDataInterceptor();
        gson = new Gson();
        // The factory wraps the same Gson stored in gson, so both share one configuration.
        converterFactory = GsonConverterFactory.create(gson);
    }
}

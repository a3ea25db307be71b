package com.melmeto.acc.api;

import com.melmeto.acc.api.network.Network;

/**
 * Singleton that forwards each call to the Retrofit-generated service, which is created when this
 * class first loads.
 */
public final class NetworkApi implements AppConfigService {
    public static final NetworkApi instance;
    public final AppConfigService service = (AppConfigService) Network.INSTANCE.getRetrofit().create(AppConfigService.class);

    /**
     * Each method passes the caller's coroutine Continuation through unchanged.
     */
    @Override
    public Object getAppVersion(kotlin.coroutines.Continuation $completion) {
        return service.getAppVersion($completion);
    }

    @Override
    public Object getChannelAdConfigs(kotlin.coroutines.Continuation $completion) {
        return service.getChannelAdConfigs($completion);
    }

    @Override
    public Object getGlobalConfig(kotlin.coroutines.Continuation $completion) {
        return service.getGlobalConfig($completion);
    }

    @Override
    public Object getPushMessage(kotlin.coroutines.Continuation $completion) {
        return service.getPushMessage($completion);
    }
    
    static {
        instance = new NetworkApi();
    }
}

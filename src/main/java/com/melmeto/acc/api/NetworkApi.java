/*
 * Exposes one shared AppConfigService whose calls forward to an implementation of the same
 * interface created by the app's Retrofit instance, so callers reach the app version, ad configs,
 * global config and push messages through a single object.
 */
package com.melmeto.acc.api;

import com.melmeto.acc.api.data.response.AppVersion;
import com.melmeto.acc.api.data.response.GlobalAdConfig;
import com.melmeto.acc.api.data.response.GlobalConfig;
import com.melmeto.acc.api.data.response.HttpResponse;
import com.melmeto.acc.api.data.response.PushMessageResponse;
import com.melmeto.acc.api.network.Network;

public final class NetworkApi implements AppConfigService {
    public static final NetworkApi instance;
    /**
     * Created while the static initializer builds instance, so Network.INSTANCE must already
     * supply its Retrofit when NetworkApi is first used.
     */
    public final AppConfigService service = (AppConfigService) Network.INSTANCE.getRetrofit().create(AppConfigService.class);

    @Override
    public Object getAppVersion(kotlin.coroutines.Continuation<? super HttpResponse<AppVersion>> $completion) {
        return service.getAppVersion($completion);
    }

    @Override
    public Object getChannelAdConfigs(kotlin.coroutines.Continuation<? super HttpResponse<java.util.List<GlobalAdConfig>>> $completion) {
        return service.getChannelAdConfigs($completion);
    }

    @Override
    public Object getGlobalConfig(kotlin.coroutines.Continuation<? super HttpResponse<GlobalConfig>> $completion) {
        return service.getGlobalConfig($completion);
    }

    @Override
    public Object getPushMessage(kotlin.coroutines.Continuation<? super HttpResponse<PushMessageResponse>> $completion) {
        return service.getPushMessage($completion);
    }
    
    static {
        instance = new NetworkApi();
    }
}

/*
 * Fetches a user's simple profile by sending a GET to the user/get_simple_userinfo path on
 * HostProvider's host. The given UserInfo2 listener is wrapped in a BaseRequest callback, which
 * receives the response.
 */
package userinfo;

import android.content.Context;
import android.os.Bundle;

import listener.UserInfo2;

import com.tencent.open.utils.HttpUtils;

import request.RequestParams;
import api.BaseRequest;
import host.HostProvider;

// 用户信息请求
public class UserInfoRequest extends BaseRequest {
    public UserInfoRequest(final Context context, final RequestParams params) {
        super(params);
    }

    // 获取用户信息
    public void fetchSimpleUserInfo(final UserInfo2 userInfo) {
        final Bundle params = buildParams();
        final BaseRequest.ResponseCallback callback =
            new BaseRequest.ResponseCallback(userInfo);
        // token is inherited from BaseRequest; the Context passed to the constructor is not used.
        HttpUtils.i(token, HostProvider.getHost(), "user/get_simple_userinfo", params, "GET", callback);
    }
}

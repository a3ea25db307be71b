/*
 * Answers a request for one rit_id's preview configuration with a JSON object carrying code and
 * msg. c casts its argument to JSONObject and calls buildResponse, which resolves the rit type
 * through RitTypeResolver and gets the query config from ConfigProvider; when both succeed it
 * builds rit_config and adds any image_mode or preview_extra stored by RitConfigStore.
 */
package jsbridge;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.a.a.d;
import com.bytedance.sdk.a.a.e_2;

import rit.RitTypeResolver;

import org.json.JSONException;
import org.json.JSONObject;

import preview.ConfigProvider;
import preview.RitConfigStore;

public class GetRitConfig extends d {

    public Context context;

    public GetRitConfig(Context ctx) {
        context = ctx;
    }

    @Override
    public Object c(Object paramObject, e_2 callback) throws JSONException {
        return buildResponse((JSONObject) paramObject, callback);
    }

    public JSONObject buildResponse(JSONObject params, e_2 callback) throws JSONException {
        String ritId = null;
        JSONObject response = new JSONObject();
        // A missing rit_id becomes "" so the empty-id branch answers it.
        if (params != null && params.has("rit_id")) {
            ritId = params.optString("rit_id");
        } else {
            ritId = "";
        }

        RitTypeResolver resolver = RitTypeResolver.resolve(context, ritId);
        com.bytedance.tools.ui.webview.b.d queryConfig = ConfigProvider.get();
        // Success needs a non-empty id, a non-null query config and a resolved type other than -1.
        if (!TextUtils.isEmpty(ritId) && queryConfig != null && resolver != null && resolver.ritType != -1) {
            JSONObject ritConfig = new JSONObject();
            ritConfig.put("rit_id", ritId);
            ritConfig.put("rit_type", resolver.ritType);
            ritConfig.put("config_map", queryConfig.a(ritId));
            if (context != null) {
                JSONObject config_select = RitConfigStore.load(context, ritId);
                // Only the two listed keys are copied, and config_select is added only when at
                // least one of them exists.
                if (config_select != null) {
                    JSONObject configSelect = new JSONObject();
                    if (config_select.has("image_mode")) {
                        configSelect.put("image_mode", config_select.optString("image_mode"));
                    }
                    if (config_select.has("preview_extra")) {
                        configSelect.put("preview_extra", config_select.optString("preview_extra"));
                    }
                    if (configSelect.length() > 0) {
                        ritConfig.put("config_select", configSelect);
                    }
                }
            }
            response.put("code", 1);
            response.put("msg", "success");
            response.put("rit_config", ritConfig);
        } else {
            // Every failure uses code 10000; msg tells which check failed, testing the id first,
            // then a resolved type (meaning the query config was null), otherwise an unresolved
            // type.
            if (TextUtils.isEmpty(ritId)) {
                response.put("code", 10000);
                response.put("msg", "ritId is empty");
            } else if (resolver != null && resolver.ritType != -1) {
                response.put("code", 10000);
                response.put("msg", "queryConfig is null");
            } else {
                response.put("code", 10000);
                response.put("msg", "ritType is empty");
            }
        }
        return response;
    }
}

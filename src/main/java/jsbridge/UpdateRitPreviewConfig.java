/*
 * Asks AdBridge.reportEvent to update a rit's preview config and answers later through an
 * AdCallback, passing the filled response to c rather than returning it. d casts its argument to
 * JSONObject and calls handle.
 */
package jsbridge;

import android.content.Context;

import app.ads.AdBridge;
import app.ads.AdCallback;

import com.bytedance.sdk.a.a.c_2;
import com.bytedance.sdk.a.a.e_2;
import com.bytedance.tools.ui.webview.b.b_2;

import org.json.JSONException;
import org.json.JSONObject;

import preview.RitConfigStore;

/**
 * 更新广告位预览配置
 */
public class UpdateRitPreviewConfig extends c_2 {

    public Context context;

    public UpdateRitPreviewConfig(Context context) {
        this.context = context;
    }

    @Override
    public void d(Object paramObject, e_2 callback) throws JSONException {
        handle((JSONObject) paramObject, callback);
    }

    public void handle(JSONObject params, e_2 callback) throws JSONException {
        JSONObject response = new JSONObject();
        if (params != null) {
            // optString turns each missing field into ""; all four go to reportEvent, and the id,
            // image mode and extra are reused when saving.
            String ritId = params.optString("rit_id");
            String ritType = params.optString("rit_type");
            String imageMode = params.optString("image_mode");
            String previewExtra = params.optString("preview_extra");

            // Both callbacks share one response object; onAction writes the given code and msg,
            // while onMessage saves object.a() through RitConfigStore with code 1, or falls back
            // to onAction(-3, "config is null") when the object or a() is null.
            AdCallback adPreviewCallback = new AdCallback() {
                @Override
                public void onAction(int code, String msg) {
                    try {
                        response.put("code", code);
                        response.put("msg", msg);
                    } catch (JSONException e) {
                    }
                    c(response);
                }

                @Override
                public void onMessage(b_2 object) {
                    if (object == null || object.a() == null) {
                        onAction(-3, "config is null");
                        // The return keeps c from being called twice, since onAction already
                        // passed the response on.
                        return;
                    } else {
                        try {
                            response.put("code", 1);
                            response.put("msg", "success");
                            RitConfigStore.save(context, ritId, imageMode, previewExtra, object.a());
                        } catch (JSONException e) {
                        }
                    }
                    c(response);
                }
            };

            AdBridge.reportEvent(ritId, ritType, imageMode, previewExtra, adPreviewCallback);
        } else {
            // Null params are answered at once with code 10000.
            response.put("code", 10000);
            response.put("msg", "params is null");
            c(response);
        }
    }
}

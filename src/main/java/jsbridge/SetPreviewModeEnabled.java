/*
 * Turns AdBridge preview mode on or off from a request's enable flag and returns null.
 */
package jsbridge;

import app.ads.AdBridge;

import com.bytedance.sdk.a.a.d;
import com.bytedance.sdk.a.a.e_2;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPreviewModeEnabled extends d {
    @Override
    public Object c(Object paramObject, e_2 callback) throws JSONException {
        return handle((JSONObject) paramObject, callback);
    }

    public JSONObject handle(JSONObject params, e_2 callback) throws JSONException {
        // Without an enable key nothing changes; getBoolean throws JSONException on a non-boolean
        // value.
        if (params != null && params.has("enable")) {
            boolean enable = params.getBoolean("enable");
            AdBridge.setEnabled(enable);
        }
        return null;
    }
}

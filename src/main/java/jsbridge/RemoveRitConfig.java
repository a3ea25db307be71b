/*
 * Deletes the stored preview config for a rit_id through RitConfigStore.remove. c casts its
 * argument to JSONObject and calls handle, which answers with a code and msg.
 */
package jsbridge;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.a.a.d;
import com.bytedance.sdk.a.a.e_2;

import org.json.JSONException;
import org.json.JSONObject;

import preview.RitConfigStore;

public class RemoveRitConfig extends d {

    public Context context;

    public RemoveRitConfig(Context context) {
        this.context = context;
    }

    @Override
    public Object c(Object paramObject, e_2 callback) throws JSONException {
        return handle((JSONObject) paramObject, callback);
    }

    public JSONObject handle(JSONObject params, e_2 callback) throws JSONException {
        JSONObject response = new JSONObject();
        // Codes: 10001 for null params, 10000 when rit_id is missing or empty (optString gives
        // ""), and 1 on success, set before the removal runs.
        if (params != null) {
            String ritId = params.optString("rit_id");
            if (!TextUtils.isEmpty(ritId)) {
                response.put("code", 1);
                response.put("msg", "success");
                RitConfigStore.remove(context, ritId);
            } else {
                response.put("code", 10000);
                response.put("msg", "ritId is null");
            }
        } else {
            response.put("code", 10001);
            response.put("msg", "params is null");
        }
        return response;
    }
}

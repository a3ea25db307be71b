/*
 * Opens the ad-preview detail screen for a rit_id. c casts its argument to JSONObject and calls
 * handle, which starts ToolsAdPreviewDetailActivity with rit_id and useMediation extras.
 */
package jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.a.a.d;
import com.bytedance.sdk.a.a.e_2;
import com.bytedance.tools.ui.webview.ToolsAdPreviewDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenRitPreview extends d {

    public Activity activity;
    public boolean useMediation;

    /**
     * useMediation is fixed at construction and sent with every launch.
     */
    public OpenRitPreview(Activity act, boolean useMediat) {
        activity = act;
        useMediation = useMediat;
    }

    @Override
    public Object c(Object paramObject, e_2 callback) throws JSONException {
        return handle((JSONObject) paramObject, callback);
    }

    public JSONObject handle(JSONObject params, e_2 callback) throws JSONException {
        String ritId = null;
        // Nothing starts when params, rit_id or the activity is missing or the id is empty; handle
        // returns null either way.
        if (params != null && params.has("rit_id")) {
            ritId = params.getString("rit_id");
            if (!TextUtils.isEmpty(ritId)) {
                if (activity != null) {
                    Intent intent = new Intent(activity, ToolsAdPreviewDetailActivity.class);
                    intent.putExtra("rit_id", ritId);
                    intent.putExtra("useMediation", useMediation);
                    activity.startActivity(intent);
                }
            }
        }
        return null;
    }
}

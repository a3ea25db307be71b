/*
 * Callback that notifyListeners in CollectorRegistry invokes with each action object.
 */
package app.collect;

import org.json.JSONObject;

public interface DataListener {
    void onData(JSONObject action);
}

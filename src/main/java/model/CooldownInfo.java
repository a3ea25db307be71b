package model;

import org.json.JSONException;
import org.json.JSONObject;

/** A cooldown timer: its name and length in seconds. An add entry stands for the list's add row. */
public class CooldownInfo {
    public final String name;
    public final int seconds;
    public final boolean isAddEntry;

    public CooldownInfo(int seconds, String name) {
        this.seconds = seconds;
        this.name = name;
        this.isAddEntry = false;
    }

    public CooldownInfo(boolean isAddEntry) {
        this.seconds = 0;
        this.name = null;
        this.isAddEntry = isAddEntry;
    }

    public CooldownInfo(JSONObject json) {
        this(json.optInt("seconds"), json.optString("name"));
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("seconds", seconds);
        } catch (JSONException ignore) {
        }
        return json;
    }
}

/*
 * Holds one click template and converts it to and from a flat JSON object, where the config's keys
 * sit beside id, type and name. Equality and hash code both compare the toJson text, so two
 * templates match when they serialize to the same string.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

/** A stored click template: its id, the tool type it belongs to, its name and what it plays. */
public class ClickTemplate {
    public final int id;
    public final int type;
    public final String name;
    public final ClickConfig config;

    public ClickTemplate(int id, int type, String name, ClickConfig config) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.config = config;
    }

    public ClickTemplate(JSONObject json) {
        // A missing "type" becomes -1 and a missing "id" becomes 0; the config is read from the
        // same object.
        this(json.optInt("id"), json.optInt("type", -1), json.optString("name"), new ClickConfig(json));
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // The config is written first so that id, type and name, put afterwards, replace any
            // keys of the same name it wrote.
            config.putInto(json);
            json.put("id", id);
            json.put("type", type);
            json.put("name", name);
        } catch (JSONException ignore) {
        }
        return json;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClickTemplate
                && toJson().toString().equals(((ClickTemplate) other).toJson().toString());
    }

    @Override
    public int hashCode() {
        return toJson().toString().hashCode();
    }
}

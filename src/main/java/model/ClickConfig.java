/*
 * Converts a click template between JSON and objects: the JSON constructor reads "loop" (default
 * 1) and "actions", and putInto writes the same keys back. ActionData.fromJson picks the step type
 * from the "action" string, one of "click", "longPress" or "move". Unknown types and entries that
 * are not objects are dropped without notice, so reading and then writing can shorten the list. A
 * missing coordinate becomes 0.5, the screen centre, and a missing time or index becomes 0.
 */
package model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What a click template plays: its actions in order, repeated loopCount times. Positions are screen
 * ratios (0..1) and times milliseconds. In JSON the keys sit beside the template's own id, type
 * and name.
 */
public class ClickConfig {
    public final int loopCount;
    public final List<ActionData> actions;

    /**
     * The list is stored as given; every element must be an ActionData, because putInto casts each
     * one.
     */
    public ClickConfig(int loopCount, List actions) {
        this.loopCount = loopCount;
        this.actions = actions;
    }

    public ClickConfig(JSONObject json) {
        this.loopCount = json.optInt("loop", 1);
        this.actions = new ArrayList<>();
        JSONArray array = json.optJSONArray("actions");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for an entry that is not an object, and fromJson then
                // gives null, so the entry is skipped.
                ActionData action = ActionData.fromJson(array.optJSONObject(i));
                if (action != null) {
                    actions.add(action);
                }
            }
        }
    }

    /** Writes loop and actions into the given object. */
    public JSONObject putInto(JSONObject json) throws JSONException {
        JSONArray array = new JSONArray();
        for (ActionData action : actions) {
            array.put(action.toJson());
        }
        // put replaces any loop or actions already in the object and leaves its other keys alone.
        json.put("loop", loopCount);
        json.put("actions", array);
        return json;
    }

    /** One step of a template, numbered by index on its marker. */
    public abstract static class ActionData {
        public final int time;
        public final int index;

        ActionData(int time, int index) {
            this.time = time;
            this.index = index;
        }

        abstract JSONObject toJson() throws JSONException;

        static ActionData fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            // optInt gives 0 for a missing key.
            int time = json.optInt("time");
            int index = json.optInt("index");
            // optString gives an empty string when "action" is missing, which falls through to
            // default.
            switch (json.optString("action")) {
                case "click":
                    return new Click((float) json.optDouble("x", 0.5), (float) json.optDouble("y", 0.5), time, index);
                case "longPress":
                    return new LongPress((float) json.optDouble("x", 0.5), (float) json.optDouble("y", 0.5), time, index);
                case "move":
                    return new Move((float) json.optDouble("sx", 0.5), (float) json.optDouble("sy", 0.5),
                            (float) json.optDouble("ex", 0.5), (float) json.optDouble("ey", 0.5), time, index);
                default:
                    return null;
            }
        }

        /**
         * Writes the keys every step shares; each subclass adds its own coordinates after them.
         */
        JSONObject base(String action) throws JSONException {
            JSONObject json = new JSONObject();
            json.put("action", action);
            json.put("time", time);
            json.put("index", index);
            return json;
        }
    }

    /** A tap; without a known position it lands on the screen centre. */
    public static class Click extends ActionData {
        public final double xRatio;
        public final double yRatio;

        /**
         * A tap at the centre with time 0, for when only the marker's index is known.
         */
        public Click(int index) {
            this(0.5f, 0.5f, 0, index);
        }

        public Click(float xRatio, float yRatio, int time, int index) {
            super(time, index);
            this.xRatio = xRatio;
            this.yRatio = yRatio;
        }

        @Override
        JSONObject toJson() throws JSONException {
            // The float ratio is widened to double when stored, so 0.3f is written as
            // 0.30000001192092896.
            return base("click").put("x", xRatio).put("y", yRatio);
        }
    }

    /** A press held for time milliseconds. */
    public static class LongPress extends ActionData {
        public final double xRatio;
        public final double yRatio;

        public LongPress(int index) {
            this(0.5f, 0.5f, 0, index);
        }

        public LongPress(float xRatio, float yRatio, int time, int index) {
            super(time, index);
            this.xRatio = xRatio;
            this.yRatio = yRatio;
        }

        @Override
        JSONObject toJson() throws JSONException {
            return base("longPress").put("x", xRatio).put("y", yRatio);
        }
    }

    /** A swipe from the start point to the end point over time milliseconds. */
    public static class Move extends ActionData {
        public final double startXRatio;
        public final double startYRatio;
        public final double endXRatio;
        public final double endYRatio;

        public Move(float startXRatio, float startYRatio, float endXRatio, float endYRatio, int time, int index) {
            super(time, index);
            this.startXRatio = startXRatio;
            this.startYRatio = startYRatio;
            this.endXRatio = endXRatio;
            this.endYRatio = endYRatio;
        }

        @Override
        JSONObject toJson() throws JSONException {
            // These keys match the ones fromJson reads for "move".
            return base("move").put("sx", startXRatio).put("sy", startYRatio)
                    .put("ex", endXRatio).put("ey", endYRatio);
        }
    }
}

package com.mineza.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One sample of the running acceleration, taken by the VPN process's collector every 2 seconds
 * and handed to the main process as JSON: its sequence number, the shown improvement, the node
 * delay in ms and the packet loss in percent ("--" while unknown).
 */
public final class AccState {
    public final int id;
    public final String promote;
    public final String delay;
    public final String lossPacket;

    public AccState(int id, String promote, String delay, String lossPacket) {
        this.id = id;
        this.promote = promote;
        this.delay = delay;
        this.lossPacket = lossPacket;
    }

    /** Throws when a field is missing. */
    public static AccState fromJsonObject(JSONObject json) throws JSONException {
        return new AccState(json.getInt("id"), json.getString("promote"), json.getString("delay"),
                json.getString("lossPacket"));
    }

    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("id", id).put("promote", promote).put("delay", delay)
                .put("lossPacket", lossPacket);
    }
}

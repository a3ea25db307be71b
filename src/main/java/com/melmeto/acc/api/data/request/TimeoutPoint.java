/*
 * Immutable value holding one recorded timeout: an interface address, a type code, a duration and
 * a message, all fixed at construction.
 */
package com.melmeto.acc.api.data.request;

import androidx.annotation.Keep;

@Keep
public class TimeoutPoint {
    public final String interfaceAddress;
    public final int timeoutType;
    public final long timeoutDuration;
    public final String timeoutMsg;

    public TimeoutPoint(String interfaceAddress, int timeoutType, long timeoutDuration, String timeoutMsg) {
        this.interfaceAddress = interfaceAddress;
        this.timeoutType = timeoutType;
        this.timeoutDuration = timeoutDuration;
        this.timeoutMsg = timeoutMsg;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, and a null one prints as 'null'.
        return "TimeoutPoint{" +
                "interfaceAddress='" + interfaceAddress + '\'' +
                ", timeoutType=" + timeoutType +
                ", timeoutDuration=" + timeoutDuration +
                ", timeoutMsg='" + timeoutMsg + '\'' +
                '}';
    }
}

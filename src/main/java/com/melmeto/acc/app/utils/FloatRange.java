/*
 * Maps linearly over a float interval; for start 2 and end 6, lerp(0.5) gives 4 and inverseLerp(4)
 * gives 0.5.
 */
package com.melmeto.acc.app.utils;

public final class FloatRange {
    public final float start ;
    public final float end ;

    public FloatRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public final float lerp(float t) {
        return start + t * (end - start) ;
    }

    /**
     * When start equals end, the float division gives NaN or infinity.
     */
    public final float inverseLerp(float a) {
        return (a - start) / (end - start) ;
    }
}

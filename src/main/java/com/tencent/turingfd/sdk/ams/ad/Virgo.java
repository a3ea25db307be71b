/*
 * Carries two ints and a byte array across an Android Parcel, writing and reading them in the
 * fixed order kind, payload, extra.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.os.Parcel;
import android.os.Parcelable;

public final class Virgo implements Parcelable {

    public int kind;

    public byte[] payload;

    public int extra;

    public Virgo(Parcel in) {
        // Reads must follow the exact order writeToParcel writes, or values land in the wrong
        // fields.
        kind = in.readInt();
        // A null array written by writeByteArray comes back null, so payload may be null.
        payload = in.createByteArray();
        extra = in.readInt();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(kind);
        out.writeByteArray(payload);
        out.writeInt(extra);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Android looks up this exact public static field name when unparcelling.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public final Object createFromParcel(Parcel in) {
            return new Virgo(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Virgo[size];
        }
    };
}

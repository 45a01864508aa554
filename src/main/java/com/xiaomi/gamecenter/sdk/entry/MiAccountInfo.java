/*
 * Immutable account record of uid, session id and nickname that can be passed between Android
 * components as a Parcelable. writeToParcel writes the three strings in a fixed order, and CREATOR
 * reads them back in that same order through the constructor.
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signed-in Xiaomi account.
 */
public class MiAccountInfo implements Parcelable {

    private final String uid;
    private final String sessionId;
    private final String nikename;

    public MiAccountInfo(String uid, String sessionId, String nikename) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.nikename = nikename;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNikename() {
        return nikename;
    }

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(sessionId);
        dest.writeString(nikename);
    }

    public static final Creator<MiAccountInfo> CREATOR = new Creator<MiAccountInfo>() {
        @Override
        public MiAccountInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads land as uid, sessionId,
            // nikename, matching the write order; reordering either side would swap the fields.
            return new MiAccountInfo(in.readString(), in.readString(), in.readString());
        }

        @Override
        public MiAccountInfo[] newArray(int size) {
            return new MiAccountInfo[size];
        }
    };
}

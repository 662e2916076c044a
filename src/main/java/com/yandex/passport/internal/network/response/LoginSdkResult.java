/*
 * Parcelable result that holds either a pair of values with a timestamp or an error string. The
 * two public constructors keep these cases apart by nulling the fields of the other case. The
 * Parcel constructor restores whichever case was written.
 */
package com.yandex.passport.internal.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginSdkResult implements Parcelable {

    public static final Creator<LoginSdkResult> CREATOR = new Creator<LoginSdkResult>() {
        @Override
        public LoginSdkResult createFromParcel(Parcel source) {
            return new LoginSdkResult(source);
        }

        @Override
        public LoginSdkResult[] newArray(int size) {
            return new LoginSdkResult[size];
        }
    };

    private final String primaryValue;
    private final String secondaryValue;
    private final long timestamp;
    private final String error;

    public LoginSdkResult(String primaryValue, String secondaryValue, long timestamp) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.timestamp = timestamp;
        error = null;
    }

    /**
     * Error form: both values become null and timestamp becomes 0. When a non-null error is
     * passed, callers can tell the cases apart by whether getError is non-null.
     */
    public LoginSdkResult(String error) {
        this.error = error;
        primaryValue = null;
        secondaryValue = null;
        timestamp = 0;
    }

    private LoginSdkResult(Parcel source) {
        primaryValue = source.readString();
        secondaryValue = source.readString();
        timestamp = source.readLong();
        error = source.readString();
    }

    public String getPrimaryValue() {
        return primaryValue;
    }

    public String getError() {
        return error;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: primary, secondary,
        // timestamp, error. Reordering either side shifts every later field on read.
        dest.writeString(primaryValue);
        dest.writeString(secondaryValue);
        dest.writeLong(timestamp);
        dest.writeString(error);
    }
}

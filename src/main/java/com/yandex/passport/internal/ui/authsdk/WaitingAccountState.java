/*
 * Halt state used while the login screen is open: attachPresenter always returns null, so the
 * machine stops here and only AuthSdkController.onActivityResult moves on. uid names the account
 * to fall back to if the login is cancelled. When isForced is true, a cancel finishes the flow
 * even if a uid is present.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.common.core.Uid;

class WaitingAccountState extends BaseState implements Parcelable {
    public static final Creator<WaitingAccountState> CREATOR = new Creator<WaitingAccountState>() {
        @Override
        public WaitingAccountState createFromParcel(Parcel source) {
            return new WaitingAccountState(source);
        }

        @Override
        public WaitingAccountState[] newArray(int size) {
            return new WaitingAccountState[size];
        }
    };

    final Uid uid;
    final boolean isForced;

    /**
     * Defaults to not forced, so a cancel with a non-null uid returns to that account.
     */
    WaitingAccountState(Uid uid) {
        this(uid, false);
    }

    WaitingAccountState(Uid uid, boolean isForced) {
        this.uid = uid;
        this.isForced = isForced;
    }

    private WaitingAccountState(Parcel in) {
        super(in);
        uid = in.readParcelable(Uid.class.getClassLoader());
        // The flag is stored as a single byte; any nonzero byte reads back as true, matching the 1
        // written below.
        isForced = in.readByte() != 0;
    }

    @Override
    public BaseState attachPresenter(AuthSdkController presenter) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uid, flags);
        dest.writeByte((byte) (isForced ? 1 : 0));
    }
}

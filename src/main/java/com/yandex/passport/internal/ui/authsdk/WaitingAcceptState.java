/*
 * Step holding a fetched permissions result and its account; it decides whether the user must
 * confirm. If the server requires confirmation or the properties force it, the permissions screen
 * is shown and the machine halts here. In that case, AuthSdkController.onPermissionsAccepted later
 * replaces this step with PermissionsAcceptedState. Otherwise it moves straight to
 * PermissionsAcceptedState. The fields are package-visible because the controller reads them for
 * that transition and in openLoginScreen.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;
import com.yandex.passport.legacy.NullChecks;

class WaitingAcceptState extends BaseState implements Parcelable {
    public static final Creator<WaitingAcceptState> CREATOR = new Creator<WaitingAcceptState>() {
        @Override
        public WaitingAcceptState createFromParcel(Parcel source) {
            return new WaitingAcceptState(source);
        }

        @Override
        public WaitingAcceptState[] newArray(int size) {
            return new WaitingAcceptState[size];
        }
    };

    final ExternalApplicationPermissionsResult permissionsResult;
    final ModernAccount account;

    WaitingAcceptState(ExternalApplicationPermissionsResult permissionsResult, ModernAccount account) {
        this.permissionsResult = permissionsResult;
        this.account = account;
    }

    private WaitingAcceptState(Parcel in) {
        super(in);
        this.permissionsResult = in.readParcelable(ExternalApplicationPermissionsResult.class.getClassLoader());
        // A restored state must contain an account, or checkNotNull fails during restore.
        this.account = NullChecks.checkNotNull((ModernAccount) in.readParcelable(AccountRow.class.getClassLoader()));
    }

    @Override
    public ModernAccount getAccount() {
        return account;
    }

    @Override
    public BaseState attachPresenter(AuthSdkController presenter) {
        // Either condition is enough to require confirmation; the forced flag applies even when
        // the server says none is needed.
        if (permissionsResult.isConfirmationRequired() || presenter.properties.getForceConfirm()) {
            presenter.showPermissions(permissionsResult, account);
            // Returning null halts the machine with this state kept, so a later acceptance or
            // account change can read its fields.
            return null;
        } else {
            return new PermissionsAcceptedState(permissionsResult, account);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(permissionsResult, flags);
        dest.writeParcelable(account, flags);
    }

}

/*
 * Step that runs once the requested scopes are accepted, either by the user or because no
 * confirmation was needed. It exchanges the account's master token and the permission request id
 * for a login SDK token, and it can also fetch a JWT. The results are packed into a ResultState.
 * The network calls return their results directly inside attachPresenter, within the state
 * machine's task. Any exception is reported through the controller and stops the machine by
 * returning null, which leaves this step as the controller's state.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.entities.JwtToken;
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;
import com.yandex.passport.internal.network.response.LoginSdkResult;
import com.yandex.passport.legacy.NullChecks;

class PermissionsAcceptedState extends BaseState implements Parcelable {
    public static final Creator<PermissionsAcceptedState> CREATOR = new Creator<PermissionsAcceptedState>() {
        @Override
        public PermissionsAcceptedState createFromParcel(Parcel source) {
            return new PermissionsAcceptedState(source);
        }

        @Override
        public PermissionsAcceptedState[] newArray(int size) {
            return new PermissionsAcceptedState[size];
        }
    };

    private final ExternalApplicationPermissionsResult permissionsResult;
    private final ModernAccount account;

    PermissionsAcceptedState(ExternalApplicationPermissionsResult permissionsResult, ModernAccount account) {
        this.permissionsResult = permissionsResult;
        this.account = account;
    }

    private PermissionsAcceptedState(Parcel in) {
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
    public BaseState attachPresenter(AuthSdkController controller) {
        try {
            LoginSdkResult result = controller.getClient().requestLoginSdkToken(account.getMasterToken(), permissionsResult.getRequestId());
            JwtToken jwt;
            // A JWT is fetched only when the properties carry a turbo app identifier and the token
            // response has a primary value; in every other case the container gets null.
            if (controller.properties.getHasTurboAppIdentifier() && result.getPrimaryValue() != null) {
                jwt = controller.getClient().getJwtTokenByOauth(result.getPrimaryValue());
            } else {
                jwt = null;
            }
            // The container also keeps the already granted and the requested scopes from the
            // permissions result, together with the account uid and client id.
            AuthSdkResultContainer container = AuthSdkResultContainer.Companion.create(result, account.getUid(), controller.properties.getClientId(), jwt, permissionsResult.getAlreadyGrantedScopes(), permissionsResult.getRequestedScopes());
            return new ResultState(container);
        } catch (Exception e) {
            controller.reportError(e, account);
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(permissionsResult, flags);
        dest.writeParcelable(account, flags);
    }
}

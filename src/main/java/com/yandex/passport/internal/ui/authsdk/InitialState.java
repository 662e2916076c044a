/*
 * First step of the auth SDK state machine; it picks the account to continue with. Given a uid, it
 * looks that account up and moves to LoadPermissionsState, or opens the login screen and waits.
 * Without a uid, it continues only when exactly one modern account is stored. It is Parcelable so
 * the controller can save it, and only the uid is written.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.common.core.Uid;
import com.yandex.passport.internal.ModernAccount;

import java.util.List;

class InitialState extends BaseState implements Parcelable {
    public static final Creator<InitialState> CREATOR = new Creator<InitialState>() {
        @Override
        public InitialState createFromParcel(Parcel source) {
            return new InitialState(source);
        }

        @Override
        public InitialState[] newArray(int size) {
            return new InitialState[size];
        }
    };
    private final Uid uid;

    InitialState(Uid uid) {
        this.uid = uid;
    }

    private InitialState(Parcel in) {
        super(in);
        uid = in.readParcelable(Uid.class.getClassLoader());
    }

    @Override
    public BaseState attachPresenter(AuthSdkController controller) {
        if (uid == null) {
            return createStateForSingleAccount(controller);
        }
        return createStateForUid(uid, controller);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uid, flags);
    }

    private BaseState createStateForUid(Uid uid, AuthSdkController controller) {
        // clear selected account in auth sdk
        controller.getDispatcher().postValue(new AuthSdkController.SelectAccountAction(null));
        // Reads the stored accounts each time the step runs, so an account added by a login that
        // just finished is found.
        ModernAccount account = controller.accountsRetriever.retrieve().getByUid(uid);
        if (account != null) {
            return new LoadPermissionsState(account);
        } else {
            controller.openLoginScreen(false);
            // A null uid here makes a cancelled login finish the flow in onActivityResult, rather
            // than retrying a uid that has no account.
            return new WaitingAccountState(null);
        }
    }

    private BaseState createStateForSingleAccount(AuthSdkController controller) {
        List<ModernAccount> list = controller.accountsRetriever.retrieve().getModernAccounts();
        // Zero accounts and two or more accounts both lead to the login screen.
        if (list.size() == 1) {
            ModernAccount account = list.get(0);
            return new LoadPermissionsState(account);
        } else {
            controller.openLoginScreen(false);
            // This method runs only when uid is null, so the waiting state gets null and a
            // cancelled login finishes the flow.
            return new WaitingAccountState(uid);
        }
    }

}

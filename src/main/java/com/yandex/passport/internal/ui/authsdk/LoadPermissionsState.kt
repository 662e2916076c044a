package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.data.exceptions.ApiException
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.network.UseCaseRunner
import com.yandex.passport.internal.report.reporters.DropPlace
import com.yandex.passport.internal.usecase.LogoutUseCase2
import java.io.IOException
import org.json.JSONException

/**
 * State that loads the permissions the account must grant before the auth SDK can issue a token;
 * only the account is parcelled, so a restore reloads from scratch.
 */
class LoadPermissionsState(
    override val account: ModernAccount
) : BaseState() {

    /**
     * Returns the next state, or null after an I/O, JSON or API failure has been reported to the
     * presenter.
     */
    override fun attachPresenter(presenter: AuthSdkController): BaseState? {
        try {
            val clientTokenGuard = LogoutUseCase2.Guard(account.uid.environment, null)
            // The client token is fetched first because the permission request sends it along with
            // the master token.
            val clientToken = UseCaseRunner.run(presenter.useCase, clientTokenGuard)
            val permissionsResult = presenter.client.fetchPermissions(
                masterToken = account.masterToken,
                clientId = presenter.properties.clientId,
                packageName = presenter.properties.packageName,
                clientToken = clientToken,
                signature = presenter.properties.signature,
                redirectUri = presenter.properties.redirectUri,
                displayName = presenter.properties.displayName,
                scopes = presenter.properties.scopes
            )
            return WaitingAcceptState(permissionsResult, account)
        } catch (e: InvalidTokenException) {
            presenter.accountsProvider.drop(account, DropPlace.AUTH_SDK_NATIVE)
            presenter.startLoginForUid(account.uid)
            return WaitingAccountState(account.uid, true)
        } catch (e: IOException) {
            presenter.reportError(e, account)
        } catch (e: JSONException) {
            presenter.reportError(e, account)
        } catch (e: ApiException) {
            presenter.reportError(e, account)
        }

        // Reached only after one of the reported errors; the caller gets no next state.
        return null
    }


    /**
     * Reads exactly what writeToParcel writes, which is the bare account with no extra fields, so
     * both sides must change together.
     */
    companion object CREATOR : Parcelable.Creator<LoadPermissionsState> {
        override fun createFromParcel(parcel: Parcel) =
            LoadPermissionsState(ModernAccount.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<LoadPermissionsState?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = account.writeToParcel(dest, flags)

}

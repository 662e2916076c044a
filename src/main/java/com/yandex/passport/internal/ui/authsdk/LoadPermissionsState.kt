/*
 * Auth SDK state that loads the permissions an external app asks of an account and picks the next
 * state. attachPresenter first runs the presenter's use case for the account's environment, then
 * requests the permissions with that result. Success leads to WaitingAcceptState, and a rejected
 * token leads to a fresh login through WaitingAccountState. Network, parse or API failures are
 * reported and give no next state. Only the account is parceled.
 */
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

internal class LoadPermissionsState(
    override val account: ModernAccount
) : BaseState() {

    override fun attachPresenter(presenter: AuthSdkController): BaseState? {
        try {
            // The guard carries the account's environment and nothing else.
            val clientTokenGuard = LogoutUseCase2.Guard(account.uid.environment, null)
            val clientToken = UseCaseRunner.run(presenter.useCase, clientTokenGuard)
            // The built call: the use case's answer is the language; the caller's fingerprint, package and
            // (no) redirect go in the request's last three places.
            val permissionsResult = presenter.client.getExternalApplicationPermissions(
                masterToken = account.masterToken,
                clientId = presenter.properties.clientId,
                scopes = presenter.properties.scopes,
                language = clientToken,
                responseType = presenter.properties.responseType,
                codeChallenge = presenter.properties.callerFingerprint,
                codeChallengeMethod = presenter.properties.callerAppId,
                state = null,
            )
            return WaitingAcceptState(permissionsResult, account)
        } catch (e: InvalidTokenException) {
            // Drops the rejected token, then asks for a new login of the same uid and waits for
            // it.
            presenter.accountsProvider.dropToken(account, DropPlace.AUTH_SDK_NATIVE)
            presenter.startLoginForUid(account.uid)
            return WaitingAccountState(account.uid, true)
        } catch (e: IOException) {
            presenter.reportError(e, account)
        } catch (e: JSONException) {
            presenter.reportError(e, account)
        } catch (e: ApiException) {
            presenter.reportError(e, account)
        }

        // Reached only after a reported failure; other exceptions propagate to the caller.
        return null
    }


    companion object CREATOR : Parcelable.Creator<LoadPermissionsState> {
        override fun createFromParcel(parcel: Parcel) =
            LoadPermissionsState(ModernAccount.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<LoadPermissionsState?> = arrayOfNulls(size)
    }

    /**
     * Writes just the account, matching createFromParcel, which reads one ModernAccount back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = account.writeToParcel(dest, flags)

}

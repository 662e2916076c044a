package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialData
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialManagerException
import io.appmetrica.analytics.IReporterYandex

/**
 * The credential manager on devices with Google services (chosen by the network module when
 * `ConnectivityUtils.hasGoogleServices` holds). The credential-manager library it would call is not
 * in this build, so it answers like [StubCredentialManager]: binding keeps nothing, saving reports
 * false, and both requests fail with [CredentialManagerException]; [reporter] gets nothing to report.
 */
internal class GoogleCredentialManagerImpl(
    private val reporter: IReporterYandex,
) : CredentialManagerInterface {

    override fun bindActivity(context: Context) = Unit

    override suspend fun saveCredentials(
        credentials: CredentialData.PasswordCredentials,
        place: CredentialManagerPlace
    ): Boolean = false

    override suspend fun autoLogin(
        silently: Boolean,
        place: CredentialManagerPlace,
    ): Result<CredentialData.PasswordCredentials> = Result.failure(unavailable(place))

    override suspend fun handleResponse(
        silently: Boolean,
        place: CredentialManagerPlace,
        response: String
    ): Result<Unit> = Result.failure(unavailable(place))

    private fun unavailable(place: CredentialManagerPlace) = CredentialManagerException(
        "credential manager unavailable (${place.name})", UnsupportedOperationException()
    )

    companion object {
        /** Where the credentials are asked for or saved: the native sign-in, the web sign-in, auto-login. */
        enum class CredentialManagerPlace {
            Native,
            Login,
            AutoLogin,
        }
    }
}

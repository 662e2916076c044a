/*
 * Provides a no-op credential manager that can be injected in place of a real one. Binding does
 * nothing and every operation reports failure.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context
import javax.inject.Inject
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialData
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialManagerException
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl.Companion.CredentialManagerPlace

internal class StubCredentialManager @Inject constructor() : CredentialManagerInterface {

    override fun bindActivity(context: Context) = Unit

    override suspend fun saveCredentials(
        credentials: CredentialData.PasswordCredentials,
        place: CredentialManagerPlace
    ): Boolean = false

    override suspend fun autoLogin(
        silently: Boolean,
        place: CredentialManagerPlace
    ): Result<CredentialData.PasswordCredentials> = Result.failure(CredentialManagerException(
        "Stub implementation", NotImplementedError()
    ))

    override suspend fun handleResponse(
        silently: Boolean,
        place: CredentialManagerPlace,
        response: String
    ): Result<Unit> = Result.failure(CredentialManagerException(
        "Stub implementation", NotImplementedError()
    ))
}

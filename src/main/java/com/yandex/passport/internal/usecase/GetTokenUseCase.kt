/*
 * Finds the client credentials for an account on the IO dispatcher. The client id saved in the
 * account's user data selects a matching entry for the environment, and any failure falls back to
 * the environment's default credentials.
 */
package com.yandex.passport.internal.usecase

import android.accounts.Account
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.internal.EncryptedCredentials
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import org.json.JSONObject
import javax.inject.Inject

internal open class GetTokenUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val masterCredentialsProvider: ClientCredentialsRepository,
    private val accountManagerHelper: AccountManagerHelper
) : UseCase2<GetTokenUseCase.Params, EncryptedCredentials>(coroutineDispatchers.io) {
    override suspend fun run(params: Params): EncryptedCredentials {
        // при любой ошибке берутся учётные данные по окружению
        return try {
            // Missing user data makes !! throw. Malformed JSON or a missing x_token_client_id key
            // also throws, and all of these end in the fallback below.
            val accountUserData = accountManagerHelper.getUserData(params.account)?.let { JSONObject(it) }!!
            val xTokenClientId = accountUserData.getString("x_token_client_id")
            masterCredentialsProvider.findByClientIdAndEnvironment(params.environment, xTokenClientId)
        } catch (e: Exception) {
            masterCredentialsProvider.findForEnvironment(params.environment)
        }
    }


    data class Params(val account: Account, val environment: Environment)
}

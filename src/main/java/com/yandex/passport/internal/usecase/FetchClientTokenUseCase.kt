/*
 * Gets a client token for an account, either from local storage or by trading the account's master
 * token over the network. `run` picks the client credentials and chooses the path: a forced
 * request goes straight to `fetchClientToken`, while any other request first looks up a stored
 * token and fetches only when that lookup fails. After a successful fetch the token is reported,
 * saved and, once per uid, a push subscription is scheduled. After a failed fetch the error is
 * reported, and an `InvalidTokenException` also drops the account's token.
 */
package com.yandex.passport.internal.usecase

import exceptions.AbortException
import com.yandex.passport.api.exception.CredentialsNotSpecifiedException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.toPassportEnvironmentImpl
import com.yandex.passport.internal.core.accounts.AccountsUpdater2
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.dao.ClientTokenDao
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.push.PushService
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.report.reporters.DropPlace
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class FetchClientTokenUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val properties: PassportPropertiesImpl,
    private val clientTokenDao: ClientTokenDao,
    private val accountsUpdater: AccountsUpdater2,
    private val getClientTokenByMasterTokenRequest: GetClientOrMasterTokenByMasterTokenRequest,
    private val databaseHelper: DatabaseHelper,
    private val pushSubscriptionScheduler: PushService,
    private val tokenActionReporter: AccountEventReporter,
    private val pushSubscriber: PushSubscriber,
    private val environmentDataMapper: EnvironmentDataMapper
) : UseCase<FetchClientTokenUseCase.Params, ClientToken>(coroutineDispatchers.default) {

    /**
     * A null `clientCredentials` means the credentials configured for the account's environment
     * are used; `forceNew` skips the stored-token lookup.
     */
    data class Params(
        val account: ModernAccount,
        val clientCredentials: ClientCredentials? = null,
        val forceNew: Boolean = false
    )

    override suspend fun run(params: Params): Result<ClientToken> {
        val environment = params.account.uid.environment
        /**
         * Explicit credentials come first, then the configured ones. If neither exists, the
         * exception is thrown out of `run` rather than returned as a failed `Result`.
         */
        val clientCredentials = params.clientCredentials
            ?: properties.getClientCredentials(environment)
            ?: throw CredentialsNotSpecifiedException(environment.toPassportEnvironmentImpl())

        return if (params.forceNew) {
            fetchClientToken(params.account, clientCredentials, properties)
        } else {
            getOrFetchClientToken(params.account, clientCredentials, properties)
        }
    }


    private suspend fun getOrFetchClientToken(
        account: ModernAccount,
        clientCredentials: ClientCredentials,
        properties: PassportPropertiesImpl
    ): Result<ClientToken> {
        // A plain coroutine cancellation is rethrown; any other failure falls back to a network fetch
        val storedToken: Result<ClientToken> = try {
            // A missing row is turned into `InvalidTokenException` so that it fails like any other
            // lookup error and leads to a network fetch.
            Result.success(
                clientTokenDao.findClientToken(account.uid, clientCredentials.encryptedId)
                    ?: throw InvalidTokenException()
            )
        } catch (e: AbortException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // On a stored hit the token is returned as is. On a miss, a fetch failure is rethrown by
        // `getOrThrow` and captured again as the returned failure.
        return storedToken.recoverCatching {
            fetchClientToken(account, clientCredentials, properties).getOrThrow()
        }
    }

    private suspend fun fetchClientToken(
        account: ModernAccount,
        clientCredentials: ClientCredentials,
        properties: PassportPropertiesImpl

    ): Result<ClientToken> {
        // The arguments are positional, so their order must match the request's `Params`
        // constructor.
        val params: GetClientOrMasterTokenByMasterTokenRequest.Params =
            GetClientOrMasterTokenByMasterTokenRequest.Params(
                environmentDataMapper.map(account.uid.environment),
                account.getExpiresAt(),
                account.masterToken,
                clientCredentials.encryptedId,
                clientCredentials.encryptedSecret,
                properties.applicationPackageName,
                properties.applicationVersion,
            )

        return getClientTokenByMasterTokenRequest.execute(params)
            .fold(
                onSuccess = { clientToken ->
                    runCatching {
                        // The token is paired with the same `encryptedId` that `findClientToken`
                        // uses as its key, so a later call without `forceNew` finds this token.
                        ClientToken(clientToken.accessToken, clientCredentials.encryptedId)
                    }
                },
                onFailure = { Result.failure(it) }
            ).also { result ->
                if (result.isSuccess) {
                    // `getOrThrow` only unwraps here, because this branch runs only when the
                    // result is a success.
                    val token = result.getOrThrow()
                    tokenActionReporter.reportUid(account.uid.value.toString())
                    // Saving the token lets later calls without `forceNew` return it without a
                    // network request.
                    databaseHelper.putClientToken(account.uid, token)
                    if (!pushSubscriber.isSubscribed(account.uid)) {
                        // The flag is set before scheduling, so while it stays set, further
                        // fetches for this uid do not schedule the subscription again.
                        pushSubscriber.setSubscribed(account.uid, enabled = true)
                        pushSubscriptionScheduler.scheduleSubscription(account.uid)
                    }
                }

                val exception = result.exceptionOrNull()
                if (exception != null) {
                    tokenActionReporter.reportErrorWithUid(
                        error = exception.message.toString(),
                        uid = account.uid.value.toString()
                    )
                    // Only `InvalidTokenException` drops the account's token, recorded with
                    // `GET_CLIENT_TOKEN`; any other error is only reported.
                    when (exception) {
                        is InvalidTokenException -> accountsUpdater.dropToken(account, DropPlace.GET_CLIENT_TOKEN)
                    }
                }
            }
    }
}

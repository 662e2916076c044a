/*
 * Fetches a client token for a GetTokenMethod. The method's passport uid is converted to a Uid,
 * the matching account is found among the retrieved accounts, and the fetch use case runs with
 * that account and the method's client credentials. Any failure, including a missing account, goes
 * through performerErrorMapper with AccountUnavailableException as the fallback and is thrown.
 * getToken then catches it, so perform returns a Result instead of throwing.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.AccountUnavailableException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.FetchClientTokenUseCase
import javax.inject.Inject

internal class ClientTokenPerformer @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
    private val getClientTokenUseCase: FetchClientTokenUseCase,
    private val performerErrorMapper: PerformerErrorMapper
) : Performer {

    override fun perform(method: PassportMethod): Any {
        // The cast sits outside getToken's runCatching, so any method type other than
        // GetTokenMethod throws ClassCastException here instead of becoming a failed Result.
        return getToken(method as PassportMethod.GetTokenMethod)
    }

    /**
     * An unknown uid throws AccountNotFoundException, which getOrMapError below then passes to the
     * mapper.
     */
    private fun findAccount(uid: Uid): ModernAccount =
        accountsRetriever.retrieve().getByUid(uid) ?: throw AccountNotFoundException(uid)

    fun getClientToken(uid: Uid, clientCredentials: ClientCredentials): ClientToken =
        runSuspendCatchingResult {
            // The check skips building the log string when logging is off.
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "getToken: uid=$uid")
            }

            val account = findAccount(uid)

            // runSuspendCatchingResult flattens the use case's own Result, so a failed fetch and a
            // thrown exception both reach getOrMapError.
            getClientTokenUseCase.execute(FetchClientTokenUseCase.Params(account, clientCredentials))
        }.getOrMapError { AccountUnavailableException() }

    /**
     * getClientToken throws on failure, and runCatching turns that into Result.failure.
     */
    fun getToken(method: PassportMethod.GetTokenMethod) = runCatching {
        getClientToken(UidMapper.passportUidToUid(method.uid), method.clientCredentials)
    }

    /**
     * getOrElse calls errorProducer only on failure. The mapper gets both the original throwable
     * and the fallback, and whatever it returns is thrown.
     */
    private inline fun <T> Result<T>.getOrMapError(errorProducer: () -> Throwable): T =
        getOrElse { throw performerErrorMapper.map(it, fallbackException = errorProducer()) }
}

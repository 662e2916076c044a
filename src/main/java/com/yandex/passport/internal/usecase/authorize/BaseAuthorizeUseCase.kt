/*
 * Authorizes an account on the IO dispatcher. When a nonzero uid is given, it first records a
 * location id. It then asks the subclass for a master token and, on success, fetches and saves the
 * modern account with that token, returning the result of that save.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.usecase.AccountRepository
import com.yandex.passport.internal.usecase.SaveLocationIdUseCase
import com.yandex.passport.internal.usecase.SaveModernAccountUseCase

internal abstract class BaseAuthorizeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val checkLocationIdUseCase: SaveLocationIdUseCase,
    private val fetchAndSaveModernAccountUseCase: SaveModernAccountUseCase,
) : UseCase<BaseAuthorizeUseCase.AuthorizeParams, Any>(coroutineDispatchers.io) {
    /**
     * Subclasses supply how the token is obtained; a failed Result here skips the account save and
     * is returned unchanged.
     */
    abstract suspend fun fetchMasterToken(params: AuthorizeParams): Result<MasterToken>

    override suspend fun run(params: AuthorizeParams) = authorize(params)

    protected suspend fun authorize(params: AuthorizeParams): Result<Any> {
        // A zero uid skips only this step; the account fetch below still runs, passing uid 0.
        if (params.uid != 0L) {
            checkLocationIdUseCase(
                SaveLocationIdUseCase.Params(params.environment, params.uid)
            )
        }

        // mapCatching turns an exception thrown by getOrThrow into a failed Result instead of
        // letting it propagate.
        return fetchMasterToken(params).mapCatching {
            fetchAndSaveModernAccountUseCase(
                AccountRepository.ModernAccountFetchParams(
                    params.environment,
                    params.uid,
                    it,
                    null,
                    params.analytics
                )
            ).getOrThrow()
        }
    }

    interface AuthorizeParams {
        val environment: Environment
        val uid: Long
        val analytics: AnalyticsFromValue
    }
}

/*
 * Adapts the cookie use case to the sloth TokenFetcher contract: fetchToken passes host and uid to
 * GetCookieUseCase and wraps the returned cookies in an AuthCookieResult.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.usecase.ui.GetCookieUseCase
import com.yandex.passport.sloth.ActionForbiddenException
import com.yandex.passport.sloth.InvalidTokenException
import com.yandex.passport.sloth.dependencies.AuthCookieResult
import com.yandex.passport.sloth.dependencies.TokenFetcher
import com.yandex.passport.api.exception.AccountUnavailableException
import javax.inject.Inject

internal class AuthCookieProvider @Inject constructor(
    private val fetchAuthCookieUseCase: GetCookieUseCase,
) : TokenFetcher {
    override suspend fun fetchToken(uid: Uid, host: String): Result<AuthCookieResult> {
        return fetchAuthCookieUseCase(GetCookieUseCase.Params(host, uid)).fold(
            onSuccess = { result -> Result.success(AuthCookieResult(result.cookies)) },
            onFailure = { e ->
                val mappedError = when (e) {
                    is com.yandex.passport.common.exception.InvalidTokenException -> InvalidTokenException()
                    is AccountUnavailableException -> ActionForbiddenException()
                    else -> e
                }
                Result.failure(mappedError)
            }
        )
    }
}

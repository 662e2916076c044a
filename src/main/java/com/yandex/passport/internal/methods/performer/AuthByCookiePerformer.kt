/*
 * Signs a user in with a cookie. The method's cookie is packed into use-case parameters, and the
 * use case is executed. A successful account is converted into a passport account. Any failure is
 * passed to the error mapper, and the exception it returns is thrown. The mapper is given a
 * CookieAuthException for invalid-token server errors and a PassportIOException wrapping the cause
 * for I/O errors.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.CookieAuthException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.internal.account.ModernAccountMapper
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import javax.inject.Inject

internal class AuthByCookiePerformer @Inject constructor(
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val performerErrorMapper: PerformerErrorMapper
) : Performer {

    /**
     * Casts the generic method to the cookie method. Any other method type throws
     * ClassCastException here, so only cookie methods may be routed to this performer.
     */
    override fun perform(method: PassportMethod): Any? = perform(method as PassportMethod.AuthorizeByCookieMethod)

    fun perform(method: PassportMethod.AuthorizeByCookieMethod): Result<Any?> = method.run {
        runSuspendCatchingResult {
            // The location id is always passed as 0 (the default one), and the analytics source is
            // fixed to the cookie flow.
            val params = AuthByCookieUseCase.AuthByCookieParams(
                cookie,
                AnalyticsFromValue.AUTHORIZE_BY_COOKIE,
                null,
                locationId = 0L
            )
            // Only a success is mapped. Inside recoverCatching, the mapped exception that is
            // thrown is caught again and becomes the failure of the returned Result, replacing the
            // raw error.
            authByCookieUseCase.execute(params).map {
                ModernAccountMapper.toPassportAccount(it)
            }.recoverCatching { e ->
                throw performerErrorMapper.map(
                    throwable = e,
                    invalidTokenServerException = CookieAuthException(),
                    ioException = PassportIOException(e)
                )
            }
        }
    }
}

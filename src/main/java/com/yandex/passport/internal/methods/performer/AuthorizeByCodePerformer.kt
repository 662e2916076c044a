/*
 * Signs a user in with an authorization code. The method's code and environment go into use-case
 * parameters, and the analytics source is fixed to AUTHORIZE_BY_CODE. A successful result is cast
 * to ModernAccount and converted to a passport account. A failure is rethrown through the error
 * mapper, which is given a ServerErrorException for invalid-token errors and a PassportIOException
 * for I/O errors.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.ServerErrorException
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.ModernAccountMapper
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.authorize.AuthByCodeUseCase
import javax.inject.Inject

internal class AuthorizeByCodePerformer @Inject constructor(
    private val authorizeByCodeUseCase: AuthByCodeUseCase,
    private val performerErrorMapper: PerformerErrorMapper
) : Performer {

    /**
     * Casts and works in one expression, with no typed overload. Any method that is not an
     * AuthorizeByCodeMethod throws ClassCastException before the use case runs.
     */
    override fun perform(method: PassportMethod): Result<Any?> = (method as PassportMethod.AuthorizeByCodeMethod).run {
        runSuspendCatchingResult {
            // The arguments are positional. Both nulls are fixed, and the environment is passed on
            // from the method unconverted.
            val params = AuthByCodeUseCase.AuthorizeByCodeParams(
                code,
                null,
                environment,
                AnalyticsFromValue.AUTHORIZE_BY_CODE,
                null
            )
            authorizeByCodeUseCase.execute(params).map {
                // map, unlike mapCatching, does not catch. If the cast fails, the exception leaves
                // this chain without reaching recoverCatching and the error mapper below.
                ModernAccountMapper.toPassportAccount(it as ModernAccount)
            }.recoverCatching { e ->
                throw performerErrorMapper.map(
                    throwable = e,
                    invalidTokenServerException = ServerErrorException(),
                    ioException = PassportIOException(e)
                )
            }
        }
    }
}

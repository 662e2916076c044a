/*
 * Completes a device-code sign-in. The method's environment is converted to the common Environment
 * type and sent, with the device code, to the use case. A successful account is converted into a
 * passport account. A failure is classified by its message before it is handed to the error
 * mapper, and the exception the mapper returns is thrown.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AuthorizationPendingException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.account.ModernAccountMapper
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.authorize.AuthorizeByDeviceCodeUseCase
import javax.inject.Inject

internal class AuthorizeByDeviceCodePerformer @Inject constructor(
    private val authorizeByDeviceCodeUseCase: AuthorizeByDeviceCodeUseCase,
    private val performerErrorMapper: PerformerErrorMapper
) : Performer {

    /**
     * Casts the generic method to the device-code method. Any other type throws
     * ClassCastException.
     */
    override fun perform(method: PassportMethod): Any? = perform(method as PassportMethod.AuthorizeByDeviceCodeMethod)

    fun perform(method: PassportMethod.AuthorizeByDeviceCodeMethod): Result<Any?> = method.run {
        runSuspendCatchingResult {
            // The use case takes the common Environment, so the method's environment value is
            // mapped first.
            val passportEnvironment: Environment = EnvironmentMapper.implToEnvironment(environment)
            val params = AuthorizeByDeviceCodeUseCase.AuthorizeByDeviceCodeParams(
                deviceCode = deviceCode,
                environment = passportEnvironment
            )
            // Besides the invalid-token and I/O exceptions, the mapper is given a message-based
            // exception. A failure whose message is exactly "authorization_pending" yields
            // AuthorizationPendingException. Any other message yields PlainMessageException with
            // that text. A null message yields PlainMessageException(""), through orEmpty.
            authorizeByDeviceCodeUseCase.execute(params).map {
                ModernAccountMapper.toPassportAccount(it)
            }.recoverCatching { e ->
                throw performerErrorMapper.map(
                    throwable = e,
                    invalidTokenServerException = PlainMessageException("invalid_token"),
                    ioException = PassportIOException(e),
                    exception = when (e.message) {
                        "authorization_pending" -> AuthorizationPendingException()
                        else -> PlainMessageException(e.message.orEmpty())
                    }
                )
            }
        }
    }
}

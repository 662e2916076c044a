/*
 * Exchanges cookies for an authorization code. perform looks up client credentials for the
 * requested environment, builds request parameters from them and the arguments, sends the request,
 * and wraps the response in a Code tagged with the original environment. Any failure along the way
 * is replaced by the exception from performerErrorMapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.data.network.GetCodeByCookieRequest
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import javax.inject.Inject

internal class CodeByCookiePerformer @Inject constructor(
    private val getCodeByCookieRequest: GetCodeByCookieRequest,
    private val performerErrorMapper: PerformerErrorMapper,
    private val masterCredentialsProvider: ClientCredentialsRepository,
    private val environmentDataMapper: EnvironmentDataMapper,
) : Performer {

    /**
     * Any other method subtype fails this cast with ClassCastException, outside the returned
     * Result.
     */
    override fun perform(method: PassportMethod): Result<Code> = perform(method as PassportMethod.GetCodeByCookieMethod)

    fun perform(method: PassportMethod.GetCodeByCookieMethod): Result<Code> {
        val arguments = method.codeByCookieArguments
        return runSuspendCatchingResult {
            val passportCredentials = masterCredentialsProvider.findForPassportEnvironment(arguments.environment)
            // A null clientId throws IllegalStateException here, before any request is sent.
            val clientId = checkNotNull(arguments.clientId)
            // The environment is used in two forms: the arguments' value selects the credentials,
            // while the request gets it converted through EnvironmentMapper and then
            // environmentDataMapper.
            val params = GetCodeByCookieRequest.CookieRequestParams(
                environment = environmentDataMapper.map(EnvironmentMapper.implToEnvironment(arguments.environment)),
                clientId = clientId,
                cookies = arguments.cookies,
                clientEncryptedId = passportCredentials.encryptedId,
                clientEncryptedSecret = passportCredentials.encryptedSecret
            )
            getCodeByCookieRequest.execute(params)
        }.mapCatching { responseBody ->
            Code(
                environment = arguments.environment,
                value = responseBody.codeValue,
                expiresIn = responseBody.expiresIn
            )
        }.recoverCatching {
            // recoverCatching leaves a success as it is; each failure, whether from the lookup,
            // the request or the Code mapping, becomes a failure holding the mapped exception.
            throw performerErrorMapper.map(it)
        }
    }
}

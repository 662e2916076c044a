package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.RegisterPhonishRequest
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.response.LoginResult2
import javax.inject.Inject

/**
 * Runs on the default dispatcher, not io, unlike the authorize use cases.
 */
internal class RegisterPhonishUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val registerPhonishRequest: RegisterPhonishRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val userInfoDataMapper: PassportResponseMapper,
) : UseCase<RegisterPhonishUseCase.Params, LoginResult2>(
    coroutineDispatchers.default
) {
    override suspend fun run(params: Params): Result<LoginResult2> = registerPhonish(params)

    protected suspend fun registerPhonish(params: Params): Result<LoginResult2> {
        return registerPhonishRequest.execute(
            RegisterPhonishRequest.Params(
                environmentDataMapper.map(params.environment),
                params.trackId
            )
        ).mapCatching {
            // The client token is optional in the response. When it is absent, the LoginResult
            // carries null and no ClientToken is built; when present, it is paired with the
            // caller's clientId. The user info is read from the answer's body, as AccountRepository reads it.
            val data = it.userInfo
            val userInfo = userInfoDataMapper.mapUserInfo(
                checkNotNull(data.body) { "user info without a body" }, data.eTag, data.retrievalTime
            )
            LoginResult2(MasterToken.create(it.masterToken),
                userInfo, it.clientToken?.let { ClientToken(it, params.clientId) })
        }
    }

    /**
     * trackId identifies the flow the request refers to and is sent together with the mapped
     * environment.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val clientId: String,
    )
}

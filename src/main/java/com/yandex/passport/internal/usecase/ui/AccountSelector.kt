/*
 * Requests an SMS confirmation code for a track's phone by forwarding the caller's fields to the
 * phone-confirmation request, adding this app's package name and the SMS confirm method. The work
 * runs on the IO dispatcher given to UseCase, and the request's Result is returned as is.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.data.network.PhoneConfirmationUseCase
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import javax.inject.Inject

/**
 * Written from its callers (UiAccountFactory, which names its dependencies, and the SMS request):
 * asks the back-end to send a confirmation code by SMS to a track's phone, on behalf of this
 * application's package.
 */
internal class AccountSelector @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val phoneConfirmationUseCase: PhoneConfirmationUseCase,
    private val appInfo: AppInfo2,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<AccountSelector.Params, PhoneConfirmationResult>(coroutineDispatchers.io) {

    /**
     * phoneNumber and country are nullable and passed through unchanged; language and trackId are
     * required.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val phoneNumber: String?,
        val language: String,
        val country: String?,
        val authBySms: Boolean,
    )

    /**
     * Only two values are added here, packageName from AppInfo2 and the fixed confirm method; the
     * environment is first mapped to the network form.
     */
    override suspend fun run(params: Params): Result<PhoneConfirmationResult> =
        phoneConfirmationUseCase.execute(
            PhoneConfirmationUseCase.PhoneConfirmationParams(
                environment = environmentDataMapper.map(params.environment),
                trackId = params.trackId,
                phoneNumber = params.phoneNumber,
                language = params.language,
                country = params.country,
                packageName = appInfo.packageName,
                confirmMethod = CONFIRM_BY_SMS,
                authBySms = params.authBySms,
            )
        )

    private companion object {
        /**
         * The only confirm method this class sends.
         */
        const val CONFIRM_BY_SMS = "by_sms"
    }
}

package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.data.network.ValidatePhoneNumberRequest
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.usecase.LogoutUseCase2
import kotlinx.coroutines.withContext

/**
 * Written from its callers (UiRouterFactory, which names its dependencies, and the phone number
 * screen's view model): starts a registration by phone number. The back-end opens a track for the
 * number (the sign-in start, registration allowed), checks the number on that track and sends the
 * SMS code in the track's suggested language; the listener gets the track (with its id and the
 * number as the back-end formats it) and the code's sending result, or the screens' error. Loading
 * is on while the requests run.
 */
internal class RouterPresenter(
    private val loginController: LoginController,
    private val errors: ErrorMessageFormatter,
    private val smsSender: AccountSelector,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val suggestedLanguageUseCase: LogoutUseCase2,
    private val validatePhoneNumberRequest: ValidatePhoneNumberRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
) {

    interface RegistrationListener {
        fun onLoadingChanged(isLoading: Boolean)
        fun onError(error: EventError)
        fun onRegistrationSuccess(regTrack: RegTrack, parsedResponse: PhoneConfirmationResult)
    }

    class RegistrationRequest(val regTrack: RegTrack, val phoneNumber: String, val listener: RegistrationListener)

    suspend fun execute(request: RegistrationRequest) = withContext(coroutineDispatchers.io) {
        val listener = request.listener
        listener.onLoadingChanged(true)
        val result = runCatching {
            val environment = request.regTrack.getEnvironment()
            val language = suggestedLanguageUseCase.execute(LogoutUseCase2.Guard(environment, null)).getOrThrow()
            val trackId = loginController.startRegistration(environment, request.phoneNumber, language)
            val validation = validatePhoneNumberRequest.execute(
                ValidatePhoneNumberRequest.Params(environmentDataMapper.map(environment), trackId, request.phoneNumber)
            ).getOrThrow()
            val track = request.regTrack.withTrackId(trackId).withPhoneNumber(validation.formattedPhoneNumber)
            val sent = smsSender.execute(
                AccountSelector.Params(environment, trackId, validation.formattedPhoneNumber, language, null, false)
            ).getOrThrow()
            track to sent
        }
        listener.onLoadingChanged(false)
        result.fold(
            onSuccess = { (track, sent) -> listener.onRegistrationSuccess(track, sent) },
            onFailure = { listener.onError(errors.exceptionToErrorCode(it)) },
        )
    }
}

package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.usecase.LogoutUseCase2
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Written from its callers (UiViewModelFactory, which names its dependencies, and the phone
 * confirmation and relogin screens, which pass the track and four callbacks): sends the SMS code
 * of a track's phone confirmation. The code's language is the one the back-end suggests for the
 * track, else the screens' language; the country is the back-end's suggestion, none when it has
 * none. A sent code goes to [RequestSmsParams.successCallback] with the track (carrying the given
 * phone number), a number the back-end already holds as confirmed to
 * [RequestSmsParams.phoneConfirmedCallback], a failure to [RequestSmsParams.errorCallback] as the
 * screens' error; loading is on while the request runs.
 */
internal class RequestSmsUseCase @Inject constructor(
    private val smsSender: AccountSelector,
    private val localeInfo: LocaleInfo,
    private val errors: ErrorMessageFormatter,
    private val suggestedLanguageUseCase: LogoutUseCase2,
    private val countrySuggestionUseCase: CountrySuggestionUseCase,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * [authBySms] is the flow's flag that the code confirms a sign-in by SMS (the tracked secure
     * confirmation), the same flag the code's check then sends.
     */
    class RequestSmsParams<T : BaseTrack>(
        val track: T,
        val phoneNumber: String?,
        val authBySms: Boolean,
        val successCallback: (T, PhoneConfirmationResult) -> Unit,
        val phoneConfirmedCallback: (T) -> Unit,
        val errorCallback: (EventError) -> Unit,
        val loadingCallback: (Boolean) -> Unit,
    )

    suspend fun <T : BaseTrack> execute(params: RequestSmsParams<T>) = withContext(coroutineDispatchers.io) {
        params.loadingCallback(true)
        val result = runCatching {
            val track = params.track
            val trackId = checkNotNull(track.trackId) { "track id is missing" }
            val language = suggestedLanguageUseCase.execute(LogoutUseCase2.Guard(track.environment, trackId))
                .getOrElse { localeInfo.uiLanguage }
            val country = countrySuggestionUseCase.execute(CountrySuggestionUseCase.Params(track.environment, trackId))
                .getOrNull()
            val phoneNumber = params.phoneNumber ?: track.phoneNumber
            smsSender.execute(
                AccountSelector.Params(track.environment, trackId, phoneNumber, language, country, params.authBySms)
            ).getOrThrow()
        }
        params.loadingCallback(false)
        result.fold(
            onSuccess = { confirmation ->
                @Suppress("UNCHECKED_CAST")
                val track = params.phoneNumber?.let { params.track.withPhoneNumber(it) as T } ?: params.track
                when (confirmation) {
                    is PhoneConfirmationResult.ConfirmedPhoneConfirmationResult -> params.phoneConfirmedCallback(track)
                    else -> params.successCallback(track, confirmation)
                }
            },
            onFailure = { params.errorCallback(errors.exceptionToErrorCode(it)) },
        )
    }
}

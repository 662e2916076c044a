package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.network.response.AccountType
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.usecase.LogoutUseCase2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Written from its callers (UiSelectorFactory, which names its dependencies, and the relogin
 * screen's view model): starts the sign-in of a track's login on the back-end. An account that
 * can sign in goes on with the track the back-end opened (its id, sign-in ways and language); a
 * login the back-end doesn't know but lets register, to [StartAuthorizationParams.authNotFoundCallback];
 * a social account, which signs in through its network, to
 * [StartAuthorizationParams.correctAccountCallback]; anything else is an error of the track.
 */
internal class SelectorPresenter(
    private val loginController: LoginController,
    private val errors: ErrorMessageFormatter,
    private val suggestedLanguageUseCase: LogoutUseCase2,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    private val loading = MutableStateFlow(false)

    class StartAuthorizationParams(
        val authTrack: AuthTrack,
        val successCallback: (AuthTrack) -> Unit,
        val authNotFoundCallback: (AuthTrack) -> Unit,
        val correctAccountCallback: (AuthTrack) -> Unit,
        val errorCallback: (AuthTrack, EventError) -> Unit,
    )

    fun loadingFlow(): StateFlow<Boolean> = loading.asStateFlow()

    suspend fun execute(params: StartAuthorizationParams) = withContext(coroutineDispatchers.io) {
        val track = params.authTrack
        loading.value = true
        val result = runCatching {
            val login = checkNotNull(track.getLogin()) { "no login to sign in" }
            val language = suggestedLanguageUseCase.execute(LogoutUseCase2.Guard(track.getEnvironment(), track.getTrackId())).getOrThrow()
            val start = loginController.startAuthorization(
                track.getEnvironment(), login, track.getProperties().isAllowRegistration, language,
            )
            start to track.withTrackId(start.trackId).withSuggestedLanguage(language)
        }
        loading.value = false
        result.fold(
            onSuccess = { (start, startedTrack) ->
                when {
                    start.accountType == AccountType.SOCIAL -> params.correctAccountCallback(startedTrack)
                    start.canAuthorize -> params.successCallback(
                        startedTrack.withAuthMethods(start.authMethods).withAccountType(start.accountType)
                    )
                    start.canRegister -> params.authNotFoundCallback(startedTrack)
                    else -> params.errorCallback(track, EventError("account.not_found"))
                }
            },
            onFailure = { params.errorCallback(track, errors.exceptionToErrorCode(it)) },
        )
    }
}

package com.yandex.passport.internal.ui.authbytrack

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.usecase.authorize.AuthorizeByForwardTrackUseCase
import kotlinx.coroutines.launch

/**
 * The sign-in by a track handed over from another device: the track is exchanged for an account
 * ([accountLiveData]); a failure comes as an error code of [errorMessages] on [errorEvent].
 */
internal class AuthByTrackViewModel(
    private val authorizeByForwardTrackUseCase: AuthorizeByForwardTrackUseCase,
) : BaseViewModel() {

    val accountLiveData = MutableLiveData<ModernAccount>()

    val errorMessages = AuthByTrackErrorMessages()

    fun authorizeByTrack(trackId: TrackId) {
        updateLoading(true)
        viewModelScope.launch {
            authorizeByForwardTrackUseCase.execute(AuthorizeByForwardTrackUseCase.AuthorizeByForwardTrackParams(trackId))
                .onSuccess { accountLiveData.value = it }
                .onFailure { errorEvent.value = errorMessages.exceptionToErrorCode(it) }
            updateLoading(false)
        }
    }
}

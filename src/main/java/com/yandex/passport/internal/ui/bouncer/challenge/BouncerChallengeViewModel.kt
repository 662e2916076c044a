/*
 * Android ViewModel that owns one bouncer challenge store for its lifetime. It exposes the store's
 * state as a flow, forwards UI wishes to it, and disposes of it when the ViewModel is cleared.
 */
package com.yandex.passport.internal.ui.bouncer.challenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.ui.challenge.webview.WebChallengeState
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import javax.inject.Inject

internal class BouncerChallengeViewModel(
    storeFactory: BouncerChallengeStoreFactory,
) : ViewModel() {
    private val store = storeFactory.createStore()

    val state = store.stateFlow

    fun dispatch(wish: BouncerChallengeWish) {
        store.accept(wish)
    }

    override fun onCleared() {
        store.dispose()
    }


    /**
     * webViewParams is null before the store's Init is handled and again once a return URL is
     * being processed. isWebChallengeFinished only ever changes from false to true.
     */
    internal data class State(
        val isWebChallengeFinished: Boolean = false,
        val webViewParams: WebChallengeState? = null,
    )

    sealed interface BouncerChallengeWish {
        data class ProcessReturnUrl(val url: CommonUrl) : BouncerChallengeWish
    }

    internal class BouncerChallengeViewModelFactory @Inject constructor(
        private val storeFactory: BouncerChallengeStoreFactory,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // Ignores modelClass and always returns this type, so the unchecked cast holds only
            // when BouncerChallengeViewModel is requested.
            return BouncerChallengeViewModel(storeFactory) as T
        }
    }
}

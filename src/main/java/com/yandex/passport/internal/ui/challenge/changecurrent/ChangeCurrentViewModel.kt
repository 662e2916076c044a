/*
 * Holds the screen state of a change-current challenge in an MVIKotlin store made by
 * SetCurrentStoreFactory. The UI collects state as a StateFlow and sends wishes through dispatch.
 * The store lives as long as the ViewModel and is disposed in onCleared.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.ui.challenge.webview.WebChallengeState
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

internal class ChangeCurrentViewModel(setCurrentStoreFactory: SetCurrentStoreFactory) : ViewModel() {

    /**
     * Every field defaults to null. isChallengePassed is a nullable Boolean, so it has three
     * values: null, true and false.
     */
    data class State(
        val challengeData: ChallengeData? = null,
        val error: Throwable? = null,
        val webError: String? = null,
        val isChallengePassed: Boolean? = null,
        val webViewParams: WebChallengeState? = null
    )

    data class ChallengeData(
        val uid: Uid?,
        val challengeUid: Uid
    )

    sealed interface Wish {
        data class ProcessReturnUrl(val url: CommonUrl) : Wish
        data object Retry : Wish
    }

    /**
     * The Nothing label type means the store emits no one-off labels, only state.
     */
    private val store: Store<Wish, State, Nothing> = setCurrentStoreFactory.store()
    val state: StateFlow<State> = store.stateFlow

    fun dispatch(wish: Wish) {
        store.accept(wish)
    }

    /**
     * Disposing here ends the store along with the ViewModel.
     */
    override fun onCleared() {
        store.dispose()
    }

    class ViewModelFactory @Inject constructor(
        private val storeFactory: SetCurrentStoreFactory
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // modelClass is not checked, so this factory only ever builds ChangeCurrentViewModel.
            return ChangeCurrentViewModel(storeFactory) as T
        }
    }
}

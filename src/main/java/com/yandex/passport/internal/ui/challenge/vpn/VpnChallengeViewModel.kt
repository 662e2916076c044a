/*
 * Android ViewModel that owns one VPN challenge store for the screen's lifetime. It creates the
 * store with the initial URL, exposes the store's state as a StateFlow, forwards view events as
 * wishes, and disposes the store in onCleared.
 */
package com.yandex.passport.internal.ui.challenge.vpn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class VpnChallengeViewModel(
    vpnChallengeStoreFactory: VpnChallengeStoreFactory,
    initialUrl: String
) : ViewModel() {

    fun interface Factory {
        fun create(initialUrl: String): VpnChallengeViewModel
    }

    sealed interface Wish {
        data object PageLoaded : Wish
        data object JsClose : Wish
        data object JsReload : Wish
        data object JsSettings : Wish
        data object SettingsOpened : Wish
        data class OpenUrl(val url: String) : Wish
    }

    sealed interface Result {
        data object Closed : Result
    }

    /**
     * The defaults describe the screen before Init: it is loading, with no URL and no result.
     */
    data class State(
        val isLoading: Boolean = true,
        val url: String? = null,
        val result: Result? = null,
        val shouldOpenSettings: Boolean = false,
    )

    private val store = vpnChallengeStoreFactory.createStore(initialUrl)
    val state: StateFlow<State> = store.stateFlow

    fun acceptWish(wish: Wish) {
        // Wishes are sent on viewModelScope, which is cancelled when the ViewModel is cleared, so
        // wishes sent after that are not delivered.
        viewModelScope.launch {
            store.accept(wish)
        }
    }

    override fun onCleared() {
        store.dispose()
    }
}

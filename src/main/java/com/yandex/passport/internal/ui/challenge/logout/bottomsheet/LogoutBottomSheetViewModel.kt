/*
 * Wraps the store in a ViewModel: state exposes the store's State as a StateFlow, labels exposes
 * its Action values such as DropClientToken, and the store is disposed when the ViewModel is
 * cleared.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.state3.StateStore
import storeflows.labelFlow
import storeflows.stateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

internal class LogoutBottomSheetViewModel(
    private val store: StateStore<State, Action, Any?>,
) : ViewModel() {

    val state: StateFlow<State> = stateFlow(store)

    val labels: Flow<Action> = labelFlow(store)

    sealed interface Action {
        data object DropClientToken : Action
    }

    override fun onCleared() {
        store.dispose()
    }

    data class State(
        val bottomSheetParameters: LogoutBottomSheetParameters? = null,
        val error: Throwable? = null,
    )

    /**
     * Ignores modelClass and always returns this view model, with a store started from an empty
     * State.
     */
    class LogoutBottomSheetViewModelFactory @Inject constructor(
        private val storeFactory: LogoutBottomSheetStoreFactory
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LogoutBottomSheetViewModel(storeFactory.createStore(State())) as T
    }
}

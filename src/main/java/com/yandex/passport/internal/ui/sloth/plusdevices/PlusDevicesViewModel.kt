/*
 * Wraps an MVIKotlin store in an Android ViewModel. Factory2 builds it from the injected
 * StoreFactory. The UI reads state and Output labels as flows and sends Wish values through
 * dispatchWish. The store is disposed in onCleared.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothUiWish
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class PlusDevicesViewModel(
    private val store: Store<Wish, State2, Output>
) : ViewModel() {

    class Factory2 @Inject constructor(
        private val storeFactory: StoreFactory
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // Ignores modelClass and extras, so the cast holds only when PlusDevicesViewModel is
            // the class requested.
            return PlusDevicesViewModel(storeFactory.createStore()) as T
        }
    }

    val state: StateFlow<State2> = store.stateFlow

    sealed interface Output {
        data object Exit : Output
    }

    /**
     * Labels carry one-off events, unlike state, and Exit is the only Output.
     */
    val labels: Flow<Output> = store.labels

    sealed interface Wish {
        data class SlothResultWish(val result: SlothResult): Wish
        data object Close: Wish
        data class SlothExternalRequestWish(val request: SlothAuthAction) : Wish
        data class SlothExternalUiWish(val externalWish: SlothUiWish): Wish
    }

    data class State2(
        val resultCode: Int? = null,
        val slothParams: SlothParams? = null,
        val error: Throwable? = null,
    ) {
        /**
         * Overrides the generated form so that the printed name reads State, not State2.
         */
        override fun toString(): String {
            return "State(resultCode=$resultCode, slothParams=$slothParams, error=$error)"
        }
    }

    fun dispatchWish(wish: Wish) {
        // Launching in viewModelScope means a wish sent after the scope is cancelled on clear
        // never reaches the store.
        viewModelScope.launch {
            store.accept(wish)
        }
    }

    override fun onCleared() {
        store.dispose()
    }
}

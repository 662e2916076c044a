/*
 * The view model only forwards. Wishes go into the store, the store's state comes out as a
 * StateFlow, and the store is disposed along with the view model.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.ui.SlothUiWish
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The auth SDK web screen's state (its result or error), held by the store [AuthSdkSlothStoreProvider] makes. */
internal class AuthSdkSlothViewModel(
    private val store: Store<SlothWish, SlothState, Nothing>
) : ViewModel() {

    class Factory @Inject constructor(
        private val storeProvider: AuthSdkSlothStoreProvider
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // modelClass and extras are ignored: whatever class is asked for, this returns a view
            // model over a newly created store.
            return AuthSdkSlothViewModel(storeProvider.createStore()) as T
        }
    }

    /**
     * Reads straight through to the store, so collectors see each state the store publishes.
     */
    val state: StateFlow<SlothState> = store.stateFlow

    sealed interface SlothWish {
        data class ExternalRequestWish(val request: SlothAuthAction) : SlothWish
        data class ExternalUiWish(val externalWish: SlothUiWish) : SlothWish
        data object CloseWish : SlothWish
        data class ResultWish(val result: SlothResult) : SlothWish
    }

    data class SlothState(
        val result: AuthSdkResult? = null,
        val error: Throwable? = null,
    )

    /**
     * Accepts on viewModelScope, which runs on the main dispatcher. Once the view model is cleared
     * the scope is cancelled, so later wishes never reach the store.
     */
    fun dispatchWish(wish: SlothWish) {
        viewModelScope.launch {
            store.accept(wish)
        }
    }

    /**
     * Runs only when the owner is finished for good, not on a configuration change, so the store
     * outlives screen rotations.
     */
    override fun onCleared() {
        store.dispose()
    }
}

/*
 * Connects the web card screen to an MVIKotlin store. handleWish forwards each Wish to the store
 * from viewModelScope. The store's state is exposed as a StateFlow, and its labels, the Actions
 * such as popup resizing or password change, are exposed as events. The store is disposed when the
 * ViewModel is cleared, and StoreViewModelFactory creates a new store for each ViewModel it
 * builds.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.passport.internal.ui.PasswordChangeData
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothUiWish
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class WebCardViewModel(private val store: Store<WebCardViewModel.Wish, WebCardViewModel.State, WebCardViewModel.Action>) : ViewModel() {

    sealed interface Wish {

        data class SlothResultWish(val result: SlothResult) : Wish

        data class SlothExternalUiWish(val externalWish: SlothUiWish) : Wish

        data class SlothExternalRequestWish(val request: SlothAuthAction) : Wish
    }

    sealed interface Action {
        data class SetPopupSize(
            val properties: WebCardDisplayProperties,
            val animate: Boolean
        ) : Action

        data class ChangePassword(val data: PasswordChangeData) : Action
    }

    val events = store.labels

    val state = store.stateFlow

    data class State(val result: WebCardResult? = null, val slothParams: SlothParams? = null, val error: Throwable? = null)


    fun handleWish(wish: Wish) {
        /**
         * Launching in viewModelScope ties delivery to the ViewModel's lifetime; a wish sent after
         * the scope is cancelled is not delivered.
         */
        viewModelScope.launch { store.accept(wish) }
    }

    override fun onCleared() {
        store.dispose()
    }

    class StoreViewModelFactory @Inject constructor(
        private val storeFactory: WebCardStoreFactory
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // Ignores modelClass and extras and always returns a WebCardViewModel, so the
            // unchecked cast holds only when that class is requested.
            return WebCardViewModel(storeFactory.create()) as T
        }
    }

}

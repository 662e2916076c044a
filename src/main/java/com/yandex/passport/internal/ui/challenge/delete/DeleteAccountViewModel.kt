/*
 * Wraps an MVIKotlin store so the delete-account screen can send wishes into it, observe its state
 * and react to one-off labels, all tied to the ViewModel lifetime. Wishes report relogin outcomes,
 * phonish deletion, cancel, forbidden and sloth web-flow events. The only label type asks the UI
 * to relogin a uid. The factory builds a fresh store each time the framework creates this
 * ViewModel.
 */
package com.yandex.passport.internal.ui.challenge.delete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.passport.common.core.Uid
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.data.SlothParams
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow

internal class DeleteAccountViewModel(
    private val store: Store<DeleteAccountWish, State, DeleteAccountAction>,
) : ViewModel() {

    /**
     * Labels are not kept in state, so a collector sees only those emitted while it is collecting.
     */
    val labels: Flow<DeleteAccountAction> = store.labels
    val states: StateFlow<State> = store.stateFlow

    fun acceptWish(wish: DeleteAccountWish) = store.accept(wish)

    /**
     * Disposing here ties the store's lifetime to the ViewModel.
     */
    override fun onCleared() {
        store.dispose()
    }

    /**
     * Chooses between the phonish flow and the sloth web flow, which carries its own params.
     */
    sealed interface DeleteMode {
        data object PhonishDeleteMode : DeleteMode
        data class SlothMode(
            val slothParams: SlothParams,
        ) : DeleteMode
    }

    internal sealed interface DeleteAccountWish {
        data object LoggedInWish : DeleteAccountWish

        data class ReloginFailedWish(
            val throwable: Throwable,
        ) : DeleteAccountWish

        data object PhonishDeleteWish : DeleteAccountWish
        data object CancelWish : DeleteAccountWish
        data object ForbiddenWish : DeleteAccountWish

        data class SlothExternalRequestWish(
            val request: SlothAuthAction,
        ) : DeleteAccountWish

        data class SlothResultWish(
            val result: SlothResult,
        ) : DeleteAccountWish

        data class ExternalSlothUiWish(
            val externalWish: com.yandex.passport.sloth.ui.SlothUiWish,
        ) : DeleteAccountWish
    }

    sealed interface DeleteAccountAction {
        data class Relogin(
            val uid: Uid,
            val phonish: Boolean,
        ) : DeleteAccountAction
    }

    /**
     * Both fields stay null until the store sets them, so the UI must handle the empty state.
     */
    data class State(
        val deleteMode: DeleteMode? = null,
        val result: DeleteAccountState? = null,
    )

    internal class DeleteAccountViewModelFactory @Inject constructor(
        private val deleteAccountStoreFactory: DeleteAccountStoreFactory,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // modelClass is not checked, so callers must request DeleteAccountViewModel, and each
            // call creates a new store.
            return DeleteAccountViewModel(deleteAccountStoreFactory.createStore()) as T
        }
    }
}

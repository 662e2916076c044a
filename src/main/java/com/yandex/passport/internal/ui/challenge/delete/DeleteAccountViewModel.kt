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
import app.state3.StateStore
import storeflows.labels
import storeflows.states

internal class DeleteAccountViewModel(
    private val store: StateStore<State, Wish, Action>,
) : ViewModel() {

    /**
     * One-off actions such as Relogin arrive here rather than in states, so they are not replayed
     * to a collector that resubscribes.
     */
    val labels: Flow<Action> = store.labels()
    val states: StateFlow<State> = store.states()

    fun acceptWish(wish: Wish) = store.accept(wish)

    /**
     * The store lives exactly as long as this ViewModel; disposing here stops it once the owning
     * screen is gone for good, not on configuration changes.
     */
    override fun onCleared() {
        store.dispose()
    }

    sealed interface DeleteMode {
        data object PhonishDialog : DeleteMode
        data class Sloth(
            val slothParams: SlothParams,
        ) : DeleteMode
    }

    internal sealed interface Wish {
        data object LoggedIn : Wish

        data class ReloginFailed(
            val th: Throwable,
        ) : Wish

        data object PhonishDelete : Wish
        data object Cancel : Wish
        data object Forbidden : Wish

        data class SlothExternalRequestWish(
            val request: SlothAuthAction,
        ) : Wish

        data class SlothResultWish(
            val result: SlothResult,
        ) : Wish

        data class SlothUiWish(
            val externalWish: com.yandex.passport.sloth.ui.SlothUiWish,
        ) : Wish
    }

    sealed interface Action {
        data class Relogin(
            val uid: Uid,
            val isPhonish: Boolean,
        ) : Action
    }

    /**
     * Both fields start null, meaning no delete mode is chosen and no result exists yet.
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
            // The cast is unchecked: whatever modelClass is requested, this factory always builds
            // a DeleteAccountViewModel, so it must only be registered for that class.
            return DeleteAccountViewModel(deleteAccountStoreFactory.createStore()) as T
        }
    }
}

/*
 * ViewModel for the account chooser that wraps a store built elsewhere. It exposes the store's
 * state as a flow and forwards wishes to it. When the ViewModel is cleared, it disposes of the
 * store. The chooser shows two item kinds: an add-account entry and an entry for a master account.
 * The factory builds the store through MasterChooser, seeded with an empty State.
 */
package com.yandex.passport.internal.ui.bouncer.chooser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ui.bouncer.model.CreateProfileData
import com.yandex.passport.internal.ui.bouncer.model.MasterAccountData
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import javax.inject.Inject

internal class ChooserViewModel(
    private val store: Store<ChooserWish, State, *>
) : ViewModel() {

    val state = store.stateFlow

    fun dispatch(wish: ChooserWish) {
        store.accept(wish)
    }

    override fun onCleared() {
        store.dispose()
    }

    sealed interface ChooserItem {

        object AddAccountItem : ChooserItem
        data class AccountPhoneNumber(val masterAccount: MasterAccountData) : ChooserItem
    }

    /**
     * Every field starts as null, so a null masterChooserItems is distinct from an empty list.
     */
    internal data class State(
        val masterChooserItems: List<ChooserItem>? = null,
        val selectedMasterUid: Uid? = null,
        val createProfileData: CreateProfileData? = null,
        val error: Throwable? = null,
    )

    sealed interface ChooserWish {
        data class OnItemSelected(val item: ChooserItem) : ChooserWish
    }

    internal class ChooserViewModelFactory @Inject constructor(
        private val storeFactory: MasterChooser,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each call creates a new store from a default State. modelClass is not checked, so
            // the cast holds only for ChooserViewModel.
            return ChooserViewModel(storeFactory.createStore(State())) as T
        }
    }
}

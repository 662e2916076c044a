/*
 * Backs the account chooser with an MVIKotlin store: the injected factory builds a store whose
 * bootstrapper fires one Init action, and the actor turns the injected master accounts into
 * chooser items. User wishes reach the actor, which dispatches messages that the reducer folds
 * into ChooserState one field at a time. Picking an account records its uid and then asks the use
 * case for a related account whose uid becomes the profile-creation data. Picking the add-account
 * entry clears that data instead.
 */
package com.yandex.passport.internal.ui.bouncer.chooser

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.mvi.IntentProcessor
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ui.bouncer.chooser.ChooserViewModel.ChooserItem
import com.yandex.passport.internal.ui.bouncer.chooser.ChooserViewModel.ChooserWish
import com.yandex.passport.internal.ui.bouncer.chooser.ChooserViewModel.State as ChooserState
import com.yandex.passport.internal.ui.bouncer.model.CreateProfileData
import com.yandex.passport.internal.ui.bouncer.model.MasterAccountData
import com.yandex.passport.internal.usecase.ui.UiTaskUseCase
import javax.inject.Inject

/**
 * masters supplies the accounts the chooser lists, and canCreateProfile decides whether an
 * add-account entry is appended after them.
 */
internal class MasterChooser @Inject constructor(
    private val storeFactory: StoreFactory,
    private val findMasterUidAccountUseCase: UiTaskUseCase,
    private val masters: List<ModernAccount>,
    private val canCreateProfile: Boolean,
) {

    /**
     * The only internal action: the bootstrapper sends it when the store starts, and it triggers
     * building the item list.
     */
    private sealed interface Action {
        data object Init : Action
    }

    /**
     * Each message carries a new value for exactly one state field, and the reducer maps them one
     * to one.
     */
    private sealed interface Message {
        data class SetMasterChooserItems(val value: List<ChooserItem>) : Message

        data class SelectedMasterUid(val value: Uid) : Message

        data class SetCreateProfileData(val value: CreateProfileData) : Message

        data class Error(val value: Throwable) : Message
    }

    fun createStore(initialState: ChooserState): Store<ChooserWish, ChooserState, Nothing> {
        // Each executor the store creates shares the injected use case, flag and account list. The
        // store emits no labels, hence Nothing.
        return storeFactory.create<ChooserWish, Action, Message, ChooserState, Nothing>(
            "BouncerMasterChooserStore",
            initialState = initialState,
            bootstrapper = SimpleBootstrapper(Action.Init),
            executorFactory = { MasterChooserActor(findMasterUidAccountUseCase, canCreateProfile, masters) },
            reducer = MasterChooserReducer
        )
    }

    private object MasterChooserReducer : Reducer<ChooserState, Message> {
        override fun ChooserState.reduce(msg: Message): ChooserState {
            // Each branch copies the state and replaces only its own field. For example, an Error
            // message leaves the selected uid and the items as they were.
            return when (msg) {
                is Message.SelectedMasterUid -> copy(selectedMasterUid = msg.value)
                is Message.SetCreateProfileData -> copy(createProfileData = msg.value)
                is Message.Error -> copy(error = msg.value)
                is Message.SetMasterChooserItems -> copy(masterChooserItems = msg.value)
            }
        }
    }

    private class MasterChooserActor(
        private val findMasterUidAccountUseCase: UiTaskUseCase,
        private val canCreateProfile: Boolean,
        private val masters: List<ModernAccount>,
    ) : IntentProcessor<ChooserWish, Action, Message>() {

        /**
         * AddAccountItem only clears the profile data, while an account entry starts the lookup in
         * selectMasterAccount.
         */
        override suspend fun handleIntent(wish: ChooserWish) {
            when (wish) {
                is ChooserWish.OnItemSelected -> {
                    when (val item = wish.item) {
                        is ChooserItem.AddAccountItem -> clearCreateProfileData()
                        is ChooserItem.AccountPhoneNumber -> selectMasterAccount(item)
                    }
                }
            }
        }

        override suspend fun handleAction(action: Action) {
            when (action) {
                Action.Init -> {
                    // Example: two masters with canCreateProfile true give three items, the two
                    // account entries in masters order followed by AddAccountItem. With no masters
                    // and the flag false, the list is empty.
                    val items = buildList {
                        addAll(masters.map { ChooserItem.AccountPhoneNumber(MasterAccountData(it.uid, it.getDisplayName())) })
                        if (canCreateProfile) {
                            add(element = ChooserItem.AddAccountItem)
                        }
                    }

                    dispatch(Message.SetMasterChooserItems(items))
                }
            }
        }

        /**
         * Any throwable handed in here goes into the state's error field, and the other fields are
         * untouched.
         */
        override suspend fun handleError(e: Throwable) {
            dispatch(Message.Error(e))
        }

        private suspend fun selectMasterAccount(item: ChooserItem.AccountPhoneNumber) {
            val masterUid = item.masterAccount.uid
            // The selection is dispatched before the lookup, so the state keeps the chosen uid
            // even if the lookup then finds nothing.
            dispatch(Message.SelectedMasterUid(masterUid))

            val modernAccount = findMasterUidAccountUseCase(UiTaskUseCase.Params(masterUid))
            val clientUid = modernAccount?.uid

            if (clientUid != null) {
                dispatch(Message.SetCreateProfileData(CreateProfileData(clientUid)))
            } else {
                // With no related account, the profile data stays as it was and the exception
                // leaves this method without any dispatch.
                throw IllegalStateException("No related accounts to create a profile.")
            }
        }

        // Selecting "add account" resets the profile data to no uid.
        private fun clearCreateProfileData() {
            dispatch(Message.SetCreateProfileData(CreateProfileData(null)))
        }
    }
}

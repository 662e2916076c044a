/*
 * Builds the state store behind the logout sheet and the actor and reducer it runs. Creating a
 * store queues Init, so the actor loads accounts once, finds the target account and, if a feature
 * flag allows, collects member accounts of its master uid. It then either sends parameters that
 * the reducer copies into State, or dispatches DropClientToken when the sheet would have nothing
 * to offer. Errors passed to the actor's error handler become SetError messages, stored in
 * State.error.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.mvi.IntentProcessor
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.ui.challenge.logout.LogoutProperties2
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetViewModel.State
import app.state3.ActionQueue
import store.IntentReducer
import app.state3.StateStore
import app.state3.StoreFactory
import javax.inject.Inject

/**
 * hideYandex is inverted into showYandex in the loaded parameters.
 */
internal class LogoutBottomSheetStoreFactory @Inject constructor(
    private val storeFactory: StoreFactory,
    private val accountsRetriever: AccountsRetriever,
    private val flagRepository: ExperimentAwareFlagResolver,
    private val memberAccountRepository: MemberAccountRepository,
    private val logoutProperties: LogoutProperties2,
    private val hideYandex: Boolean
) {

    /**
     * Each call builds a new store whose first action is Init, so loading starts without the
     * caller sending anything; actorCreator makes a fresh actor each time it is invoked.
     */
    fun createStore(initialState: State): StateStore<State, LogoutBottomSheetViewModel.Action, Any?> {
        return storeFactory.create(
            name = "LogoutBottomSheetComposeStore",
            initialState = initialState,
            initialActions = ActionQueue(Action.Init),
            actorCreator = { createActor() },
            reducer = LogoutBottomSheetStoreFactory.Reducer,
        )
    }

    /**
     * uid and showLogoutOnDevice are read from logoutProperties at the moment the actor is built.
     */
    private fun createActor() = LogoutBottomSheetActor(
        accountsRetriever = accountsRetriever,
        flagRepository = flagRepository,
        memberAccountRepository = memberAccountRepository,
        uid = logoutProperties.uid,
        showLogoutOnDevice = logoutProperties.showLogoutOnDevice,
        hideYandex = hideYandex
    )

    private class LogoutBottomSheetActor(
        private val accountsRetriever: AccountsRetriever,
        private val flagRepository: ExperimentAwareFlagResolver,
        private val memberAccountRepository: MemberAccountRepository,
        private val uid: Uid,
        private val showLogoutOnDevice: Boolean,
        private val hideYandex: Boolean
    ) : IntentProcessor<Action, Any?, Message>() {

        // An account is regular only when it is not external mail, not type seven and not in
        // either team environment; only regular accounts get the delete option.
        private fun isRegularAccount(account: ModernAccount) =
            !account.isExternalMail && !account.isTypeSeven
                    && account.uid.environment != Environment.TEAM_PRODUCTION
                    && account.uid.environment != Environment.TEAM_TESTING

        private suspend fun loadParameters() {
            accountsRetriever.retrieve().let { accounts ->
                val account = accounts.getByUid(uid) ?: throw AccountNotFoundException(uid)
                val uids = accounts.getAllModernAccounts().map { it.uid }
                // The master uid is used for member lookup only when showMasterMembers resolves
                // true; otherwise it is null and masterMembers ends up empty.
                val filterMuid = account.masterUid.takeIf {
                    flagRepository.resolve(FeatureFlags.showMasterMembers) as Boolean
                }
                val masterMembers = filterMuid
                    ?.let {
                        // Members are kept only if their uid belongs to a modern account present
                        // in the retrieved accounts, so a member not signed in here is dropped.
                        memberAccountRepository.getMembers(it, accounts)
                        .filter { item -> item.uid in uids }
                    } ?: emptyList()
                // Example: showLogoutOnDevice false with a team-environment account gives
                // isRegular false, so no parameters are sent and bottomSheetParameters stays null.
                val isRegular = isRegularAccount(account)
                // Nothing to offer in the sheet: only the client token is dropped
                if (!showLogoutOnDevice && !isRegular) {
                    dispatch(LogoutBottomSheetViewModel.Action.DropClientToken)
                } else {
                    sendMessage(
                        Message.SetBottomSheetParameters(
                            LogoutBottomSheetParameters(
                            uid = uid,
                            muid = account.masterUid,
                            showYandex = !hideYandex,
                            showDelete = isRegular,
                            showLogoutOnDevice = showLogoutOnDevice,
                            masterMembers = masterMembers
                        )
                        )
                    )
                }
            }
        }

        // Init is the only action and is queued by createStore.
        override suspend fun handleAction(action: Action) {
            when (action) {
                Action.Init -> loadParameters()
            }
        }

        // Errors are kept in state rather than rethrown; any bottomSheetParameters already set
        // remain.
        override suspend fun handleError(error: Throwable) {
            sendMessage(Message.SetError(error))
        }
    }

    /**
     * Each message replaces exactly one State field and leaves the other as it was.
     */
    private object Reducer : IntentReducer<State, Message> {

        override fun State.reduce(msg: Message): State =
            when (msg) {
                is Message.SetError -> copy(error = msg.value)
                is Message.SetBottomSheetParameters -> copy(
                    bottomSheetParameters = msg.value
                )
            }
    }

    /**
     * Internal actor action, separate from the view model's Action used for labels.
     */
    private sealed interface Action {
        data object Init : Action
    }

    /**
     * Messages from the actor to the reducer; one per State field.
     */
    private sealed interface Message {
        data class SetBottomSheetParameters(val value: LogoutBottomSheetParameters) : Message
        data class SetError(val value: Throwable) : Message
    }
}

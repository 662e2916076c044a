/*
 * Runs the delete-account flow as an MVIKotlin store. The bootstrapper sends Start. The executor
 * turns the screen's wishes and the use cases' outcomes into Mode and Result messages, and the
 * reducer keeps the current mode and the final result in State. Relogin requests leave the store
 * as DeleteAccountAction.Relogin labels. After a relogin the screen sends LoggedInWish, which runs
 * start again. Account lookups, back-end calls and device removal in start, deletePhonish and the
 * FinishEvent branch run in the executor's scope.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.sloth.toSlothAppTheme
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountViewModel.DeleteAccountAction
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountViewModel.DeleteAccountWish
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountViewModel.DeleteMode
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountViewModel.State
import com.yandex.passport.internal.usecase.GetAccountIdUseCase
import com.yandex.passport.internal.usecase.ui.DeleteAccountUseCase
import com.yandex.passport.internal.usecase.ui.DisablePhonishUseCase
import com.yandex.passport.sloth.ActionForbiddenException
import com.yandex.passport.sloth.BackEvent
import com.yandex.passport.sloth.CloseEvent
import com.yandex.passport.sloth.FinishEvent
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.ui.SlothUiWish
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.arkivanov.mvikotlin.core.store.StoreFactory as MviStoreFactory

/**
 * The delete-account screen's store. At start the account is looked up: a phonish account is asked
 * to confirm ([DeleteMode.PhonishDeleteMode]), any other account is deleted on its delete-forever
 * web page ([DeleteMode.SlothMode]). Once the back-end has deleted it (the page finishes, or the
 * phonish account's sign-in is turned off) the account is removed from the device: [DeleteAccountState.Deleted].
 * When the back-end asks for a fresh sign-in the screen relogs the account in and the flow starts
 * over. Closing the page or the dialog ends with [DeleteAccountState.Idle] (nothing deleted), an
 * error with [DeleteAccountState.FailedWithException].
 */
internal class DeleteAccountStoreFactory @Inject constructor(
    private val storeFactory: MviStoreFactory,
    private val properties: DeleteAccountProperties,
    private val accountsRetriever: AccountsRetriever,
    private val getLocationIdUseCase: GetAccountIdUseCase,
    private val disablePhonishUseCase: DisablePhonishUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
) {

    /**
     * Each call builds a new store with its own executor.
     */
    fun createStore(): Store<DeleteAccountWish, State, DeleteAccountAction> =
        storeFactory.create<DeleteAccountWish, Action, Message, State, DeleteAccountAction>(
            name = "DeleteAccountStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Action.Start),
            executorFactory = { Executor() },
            reducer = DeleteAccountReducer,
        )

    private sealed interface Action {
        data object Start : Action
    }

    private sealed interface Message {
        data class Mode(val mode: DeleteMode?) : Message
        data class Result(val result: DeleteAccountState) : Message
    }

    private object DeleteAccountReducer : Reducer<State, Message> {
        /**
         * A Result clears deleteMode, so the page or dialog is no longer shown once the flow has
         * ended. A Mode message leaves any earlier result in place.
         */
        override fun State.reduce(msg: Message): State = when (msg) {
            is Message.Mode -> copy(deleteMode = msg.mode)
            is Message.Result -> copy(deleteMode = null, result = msg.result)
        }
    }

    /**
     * An inner class, so it uses the factory's properties and use cases directly.
     */
    private inner class Executor : CoroutineExecutor<DeleteAccountWish, Action, State, Message, DeleteAccountAction>() {

        override fun executeAction(action: Action) {
            when (action) {
                Action.Start -> start()
            }
        }

        override fun executeIntent(intent: DeleteAccountWish) {
            when (intent) {
                // After a successful relogin the account is looked up again, and the mode is
                // chosen from scratch.
                DeleteAccountWish.LoggedInWish -> start()
                // The user confirmed the phonish dialog.
                DeleteAccountWish.PhonishDeleteWish -> scope.launch { deletePhonish() }
                // Cancelling leaves the account untouched and ends with Idle.
                DeleteAccountWish.CancelWish -> finish(DeleteAccountState.Idle)
                DeleteAccountWish.ForbiddenWish -> finish(DeleteAccountState.FailedWithException(ActionForbiddenException()))
                is DeleteAccountWish.ReloginFailedWish -> finish(DeleteAccountState.FailedWithException(intent.throwable))
                is DeleteAccountWish.SlothResultWish -> when (intent.result) {
                    // FinishEvent means the page has deleted the account on the back-end, and only
                    // then is it removed from the device. When the account is no longer listed,
                    // findAccount has already finished with AccountNotFoundException.
                    FinishEvent.instance -> scope.launch { findAccount()?.let { removeFromDevice(it) } }
                    // Closing or backing out of the page ends with Idle, and nothing is removed
                    // from the device.
                    CloseEvent.instance, BackEvent.instance -> finish(DeleteAccountState.Idle)
                    else -> Unit
                }
                is DeleteAccountWish.SlothExternalRequestWish -> when (val request = intent.request) {
                    is SlothAuthAction.Relogin -> relogin(phonish = false)
                    is SlothAuthAction.Failed -> finish(DeleteAccountState.FailedWithException(request.throwable))
                    else -> Unit
                }
                is DeleteAccountWish.ExternalSlothUiWish -> when (intent.externalWish) {
                    SlothUiWish.BACK, SlothUiWish.CANCEL -> finish(DeleteAccountState.Idle)
                    // A login-finish wish has no meaning in this flow and is ignored.
                    SlothUiWish.FINISH_LOGIN -> Unit
                }
            }
        }

        private fun start() {
            // Clears the mode first, so no earlier page or dialog stays on screen while the
            // account is looked up.
            dispatch(Message.Mode(null))
            scope.launch {
                // findAccount has already finished the flow with AccountNotFoundException when
                // this returns null.
                val account = findAccount() ?: return@launch
                // Phonish accounts get the confirmation dialog instead of the web page.
                if (account.isPhone()) {
                    dispatch(Message.Mode(DeleteMode.PhonishDeleteMode))
                    return@launch
                }
                // The delete-forever request needs the id from GetAccountIdUseCase. When it cannot
                // be obtained, the flow ends with that error and no page is shown.
                getLocationIdUseCase.execute(properties.uid).onSuccess { locationId ->
                    val request = SlothRequest.AccountDeleteForever(properties.uid, locationId, properties.theme.toSlothAppTheme())
                    dispatch(Message.Mode(DeleteMode.SlothMode(SlothParams(request, properties.uid.environment))))
                }.onFailure { finish(DeleteAccountState.FailedWithException(it)) }
            }
        }

        /** A phonish account is deleted by turning off its sign-in; an expired token asks for a relogin. */
        private suspend fun deletePhonish() {
            // The account is looked up again at confirmation time. If it is gone, the flow has
            // already ended with AccountNotFoundException.
            val account = findAccount() ?: return
            // Hides the dialog while sign-in is turned off on the back-end.
            dispatch(Message.Mode(null))
            disablePhonishUseCase.execute(DisablePhonishUseCase.Params(account))
                .onSuccess { removeFromDevice(account) }
                .onFailure { error ->
                    if (error is InvalidTokenException) relogin(phonish = true)
                    else finish(DeleteAccountState.FailedWithException(error))
                }
        }

        /**
         * Deleted is reported only after the account has been removed from the device. A failed
         * removal ends with its error.
         */
        private suspend fun removeFromDevice(account: ModernAccount) {
            deleteAccountUseCase.execute(account)
                .onSuccess { finish(DeleteAccountState.Deleted) }
                .onFailure { finish(DeleteAccountState.FailedWithException(it)) }
        }

        /**
         * Reads the account list on every call. When the uid is missing it finishes the flow with
         * AccountNotFoundException and returns null, so callers only need to stop.
         */
        private fun findAccount(): ModernAccount? =
            accountsRetriever.retrieve().getByUid(properties.uid).also { account ->
                if (account == null) finish(DeleteAccountState.FailedWithException(AccountNotFoundException(properties.uid)))
            }

        /**
         * Hides the current page or dialog, then asks the screen through a label to relog the
         * account in. The label carries whether the account is phonish.
         */
        private fun relogin(phonish: Boolean) {
            dispatch(Message.Mode(null))
            publish(DeleteAccountAction.Relogin(properties.uid, phonish))
        }

        /**
         * Every way the flow ends goes through here, which also clears deleteMode in the reducer.
         */
        private fun finish(result: DeleteAccountState) = dispatch(Message.Result(result))
    }
}

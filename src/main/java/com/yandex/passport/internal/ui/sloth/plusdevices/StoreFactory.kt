/*
 * Drives the plus-devices screen as an MVIKotlin store. The bootstrapper sends one Start action,
 * the executor calls the add-device and account-id use cases and reacts to the page's wishes, and
 * the reducer folds the resulting messages into State2's resultCode and slothParams. The add
 * attempt and the page take turns: a refusal on the first attempt dispatches ShowSloth, and the
 * page's finish event runs a second attempt whose refusal is final. Failures from either use case
 * and from the page's Failed action are all turned into a code by toErrorCode. Output.Exit is
 * published only for Wish.Close, for the page's close and back events, and for its BACK and CANCEL
 * wishes.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import android.app.Activity
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.data.exceptions.IncorrectServiceException
import com.yandex.passport.internal.sloth.toSlothAppTheme
import com.yandex.passport.internal.ui.sloth.plusdevices.PlusDevicesViewModel.Output
import com.yandex.passport.internal.ui.sloth.plusdevices.PlusDevicesViewModel.State2
import com.yandex.passport.internal.ui.sloth.plusdevices.PlusDevicesViewModel.Wish
import com.yandex.passport.internal.usecase.GetAccountIdUseCase
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase
import com.yandex.passport.sloth.BackEvent
import com.yandex.passport.sloth.CloseEvent
import com.yandex.passport.sloth.FinishEvent
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.ui.SlothUiWish
import kotlinx.coroutines.launch
import com.arkivanov.mvikotlin.core.store.StoreFactory as MviStoreFactory

/**
 * The managing-devices screen's store. At start the device is added to the account's subscription
 * unless the caller forces the devices page; when it can't be added (the account has as many
 * devices as it may) the page is shown, and once the page finishes the device is added again
 * (closing the page leaves the screen).
 * The screen ends with a result code: RESULT_OK when the device is added, 1111 for a service or
 * brand the back-end refuses, 401 for a signed-out account, 1112 otherwise.
 */
internal class StoreFactory(
    private val storeFactory: MviStoreFactory,
    private val properties: ManagingPlusDevicesProperties,
    private val tryAddPlusDeviceUseCase: TryAddPlusDeviceUseCase,
    private val getLocationIdUseCase: GetAccountIdUseCase,
) {

    /**
     * The executor factory builds a fresh inner Executor for each store, so the executor reads
     * this factory's properties and use cases directly. SimpleBootstrapper hands Action.Start to
     * the executor when the store is initialized.
     */
    fun createStore(): Store<Wish, State2, Output> = storeFactory.create<Wish, Action, Message, State2, Output>(
        name = "PlusDevicesStore",
        initialState = State2(),
        bootstrapper = SimpleBootstrapper(Action.Start),
        executorFactory = { Executor() },
        reducer = PlusDevicesReducer,
    )

    private sealed interface Action {
        data object Start : Action
    }

    private sealed interface Message {
        data class ResultCode(val code: Int) : Message
        data class ShowSloth(val params: SlothParams) : Message
    }

    /**
     * Each message overwrites one field only. A later ResultCode replaces an earlier one, and
     * ShowSloth leaves any result code already set in place.
     */
    private object PlusDevicesReducer : Reducer<State2, Message> {
        override fun State2.reduce(msg: Message): State2 = when (msg) {
            is Message.ResultCode -> copy(resultCode = msg.code)
            is Message.ShowSloth -> copy(slothParams = msg.params)
        }
    }

    private inner class Executor : CoroutineExecutor<Wish, Action, State2, Message, Output>() {

        override fun executeAction(action: Action) {
            when (action) {
                Action.Start -> scope.launch {
                    // With the forced flag the add attempt is skipped, so the page comes first.
                    // Its finish event then runs the attempt as a non-first request.
                    if (properties.isForceShowManagingPlusDevices) showSloth() else tryAddPlusDevice(isFirstRequest = true)
                }
            }
        }

        override fun executeIntent(intent: Wish) {
            when (intent) {
                Wish.Close -> publish(Output.Exit)
                is Wish.SlothResultWish -> when (intent.result) {
                    // The retry passes isFirstRequest false, so a second refusal gives CODE_FAILED
                    // instead of showing the page again. Example: the first try returns false and
                    // the page is shown; the page finishes and the second try returns true, giving
                    // RESULT_OK (-1).
                    FinishEvent.instance -> scope.launch { tryAddPlusDevice(isFirstRequest = false) }
                    // These events leave without dispatching any result code.
                    CloseEvent.instance, BackEvent.instance -> publish(Output.Exit)
                    else -> Unit
                }
                is Wish.SlothExternalRequestWish -> when (val request = intent.request) {
                    is SlothAuthAction.Failed -> dispatch(Message.ResultCode(request.throwable.toErrorCode()))
                    else -> Unit
                }
                is Wish.SlothExternalUiWish -> when (intent.externalWish) {
                    // FINISH_LOGIN is ignored here; completion arrives through FinishEvent
                    // instead.
                    SlothUiWish.BACK, SlothUiWish.CANCEL -> publish(Output.Exit)
                    SlothUiWish.FINISH_LOGIN -> Unit
                }
            }
        }

        /** A device added ends the screen with RESULT_OK; a refusal shows the page once, later it is a failure. */
        private suspend fun tryAddPlusDevice(isFirstRequest: Boolean) {
            // On success the use case reports whether the device was added. On failure the
            // exception is mapped by toErrorCode, so an InvalidTokenException becomes 401.
            tryAddPlusDeviceUseCase.execute(
                TryAddPlusDeviceUseCase.Params(
                    uid = properties.uid,
                    service = properties.service,
                    brand = properties.brand,
                    source = SOURCE,
                )
            ).onSuccess { added ->
                when {
                    added -> dispatch(Message.ResultCode(Activity.RESULT_OK))
                    isFirstRequest -> showSloth()
                    else -> dispatch(Message.ResultCode(CODE_FAILED))
                }
            }.onFailure { dispatch(Message.ResultCode(it.toErrorCode())) }
        }

        private suspend fun showSloth() {
            // The page request needs the id this use case returns for the account uid. If the call
            // fails, no page is shown and the failure becomes the result code.
            getLocationIdUseCase.execute(properties.uid).onSuccess { locationId ->
                val request = SlothRequest.ManagingPlusDevices(
                    uid = properties.uid,
                    locationId = locationId,
                    theme = properties.theme.toSlothAppTheme(),
                    service = properties.service,
                    brand = properties.brand,
                )
                // Putting slothParams into state is what shows the page; the environment is taken
                // from the account's uid.
                dispatch(Message.ShowSloth(SlothParams(request, properties.uid.environment)))
            }.onFailure { dispatch(Message.ResultCode(it.toErrorCode())) }
        }
    }

    /**
     * This is a member of the outer class, reached from the inner Executor. Any exception type not
     * listed here, including unexpected runtime errors, falls to CODE_FAILED.
     */
    private fun Throwable.toErrorCode() = when (this) {
        is IncorrectServiceException -> CODE_INCORRECT_SERVICE
        is InvalidTokenException, is AccountNotFoundException -> CODE_UNAUTHORIZED
        else -> CODE_FAILED
    }

    private companion object {
        /**
         * Sent as the source with every add-device request from this screen.
         */
        const val SOURCE = "managing_plus_devices"
        const val CODE_INCORRECT_SERVICE = 1111
        const val CODE_UNAUTHORIZED = 401
        const val CODE_FAILED = 1112
    }
}

/*
 * Emits whether a call is in progress by merging the meetings controller state with the cellular
 * call state. Cellular state comes from a listener wrapped in a callbackFlow, which subscribes on
 * the main dispatcher and unsubscribes when collection stops. Combine emits only after both flows
 * have produced a value.
 */
package com.yandex.messaging.calls

import com.yandex.messaging.internal.calls.CellularCallObservable
import app.factories.CoroutineDispatchers
import dagger.Lazy
import app.chat.admins.FlowProvider
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import app.messaging.ui.VeltevanController

class CellularCallStateSource @Inject constructor(
    private val cellularCallObservable: Lazy<CellularCallObservable>,
    private val meetingsInteractor: Lazy<VeltevanController.VeltevanStatus>,
    private val dispatchers: CoroutineDispatchers
) : FlowProvider<Unit, Boolean> {

    /**
     * The callbackFlow is cold, so each collector makes its own subscription.
     */
    private val callStateFlow = callbackFlow<Boolean> {
        val handle = cellularCallObservable.get().subscribe(object : CellularCallObservable.Listener {
            override fun onCallStateChanged(isActive: Boolean) {
                trySend(isActive)
            }
        })

        awaitClose {
            // The handle may be null, and then there is nothing to close.
            handle?.close()
        }
    }.flowOn(dispatchers.main())

    private fun meetingsFlow() = meetingsInteractor.get().stateFlow

    override fun observe(input: Unit): Flow<Boolean> = observeCalls(input)

    /**
     * A non-null meetings state wins over the cellular one. For example, meets = null with calls =
     * true gives true, while meets = false with calls = true gives false.
     */
    fun observeCalls(params: Unit): Flow<Boolean> = meetingsFlow().combine(callStateFlow) { meets, calls -> meets ?: calls }
}

/*
 * Holds the current call as a state flow that starts at null, and keeps listeners that are added
 * and removed on the dispatcher's checked thread. Each new listener is told the current call at
 * once, and closing the returned Subscription removes it.
 */
package com.yandex.messaging.internal.authorized.calls

import app.factories.CoroutineDispatchers
import com.yandex.messaging.calls.call.Call
import subscriptions.Subscription
import app.collections3.ListenerSet
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ActiveCallHolder @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
) {
    private val mutableCallState = MutableStateFlow<Call?>(null)
    val callState = mutableCallState.asStateFlow()
    private val listeners = ListenerSet<ActiveCallListener>()

    fun interface ActiveCallListener {
        fun onCallChanged(call: Call?)
    }

    fun addListener(listener: ActiveCallListener) : Subscription {
        dispatchers.checkThread()
        listeners.add(listener)
        // The listener gets the current value, null when there is no call, right away instead of
        // waiting for a change.
        listener.onCallChanged(callState.value)
        return Subscription {
            removeListener(listener)
        }
    }

    private fun removeListener(listener: ActiveCallListener) {
        dispatchers.checkThread()
        listeners.remove(listener)
    }
}

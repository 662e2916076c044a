package com.yandex.quark.core.common.internal.consumer.alice

import events.AliceEvent
import com.yandex.quark.core.common.internal.store.ValueStore
import com.yandex.quark.alice.AliceState

/**
 * Every method is synchronized, so replayAll never sees a state and its reset flag half-updated.
 */
internal class AliceStateHolder : ValueStore<AliceEvent> {
    private var resetPending = false
    private var state: AliceState = AliceState.None

    // Replays a pending reset first, then the latest known state.
    @Synchronized
    override fun replayAll(onValue: (AliceEvent) -> Unit) {
        // The reset goes out before the state, so a new observer clears itself before applying the
        // latest state.
        if (resetPending) {
            onValue(AliceEvent.AliceEventReset)
        }

        // Sent even with no saved state, in which case the observer receives AliceState.None.
        onValue(AliceEvent.AliceStateChanged(state))
    }

    @Synchronized
    override fun save(value: AliceEvent) {
        when (value) {
            is AliceEvent.AliceStateChanged -> {
                state = value.state
            }

            AliceEvent.AliceEventReset -> {
                // The flag stays set after observe and is cleared only by clear, so every later
                // observer also gets the reset.
                resetPending = true
            }
        }
    }

    @Synchronized
    override fun clear() {
        state = AliceState.None
        resetPending = false
    }
}

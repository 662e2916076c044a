package events

import com.yandex.quark.alice.AliceState

/**
 * What the assistant tells its observers: its state changed, or everything it said so far is void.
 */
sealed interface AliceEvent {

    data class AliceStateChanged(val state: AliceState) : AliceEvent

    data object AliceEventReset : AliceEvent
}

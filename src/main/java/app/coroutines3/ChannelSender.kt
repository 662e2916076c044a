package app.coroutines3

import kotlinx.coroutines.channels.SendChannel

abstract class ChannelSender {
    public companion object {
        /**
         * Extension declared in the companion; forwards value to trySend unchanged.
         */
        fun <T> SendChannel<T>.send(value: T) {
            trySend(value)
        }
    }
}

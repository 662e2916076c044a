package app.coroutines3

import kotlinx.coroutines.channels.t_2

abstract class ChannelSender {
    public companion object {
        /**
         * Extension declared in the companion; forwards value to h unchanged.
         */
        fun <T> t_2<T>.send(value: T) {
            h(value)
        }
    }
}

package deeplinkdispatch

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The one dispatcher of the assistant's deep links: holds the listeners subscribed to them.
 */
class DeeplinkDispatcher private constructor() {

    val listeners: Listeners = Listeners()

    class Listeners {
        private val set = CopyOnWriteArraySet<DeeplinkResponseListener>()

        fun subscribe(listener: DeeplinkResponseListener) {
            set.add(listener)
        }

        fun unsubscribe(listener: DeeplinkResponseListener) {
            set.remove(listener)
        }
    }

    companion object {
        private val instance = DeeplinkDispatcher()

        @JvmStatic
        fun getInstance(): DeeplinkDispatcher = instance
    }
}

/*
 * Registers the injected listener with the shared dispatcher instance and lets callers remove it
 * again.
 */
package deeplink

import deeplinkdispatch.DeeplinkDispatcher
import deeplinkdispatch.DeeplinkResponseListener
import javax.inject.Inject

class DeeplinkSubscriber @Inject constructor(
    private val deeplinkResponseListener: DeeplinkResponseListener,
) {

    /**
     * Subscription happens on first access of core, not at construction. An unsubscribe call that
     * comes first subscribes and then unsubscribes at once.
     */
    val core: DeeplinkDispatcher by lazy {
        DeeplinkDispatcher.getInstance().apply { listeners.subscribe(deeplinkResponseListener) }
    }

    fun unsubscribe() {
        core.listeners.unsubscribe(deeplinkResponseListener)
    }
}

/*
 * Middleware that passes each action down the chain, then launches one coroutine per
 * CheckoutHandler in the given scope to process it with the store.
 */
package app.pay.checkout

import app.store.Action2
import app.store.ActionConsumer
import app.store.Middleware
import app.store.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ForEachLauncher(
    private val items: Iterable<CheckoutHandler>,
    private val scope: CoroutineScope
) : Middleware {
    override fun intercept(store: Store, next: ActionConsumer, action: Action2) {
        // Forwarding first means the rest of the chain sees the action before any handler starts.
        // intercept returns without waiting for the launched handlers.
        next.accept(action)
        items.forEach {
            scope.launch {
                it.process(store, action)
            }
        }
    }
}

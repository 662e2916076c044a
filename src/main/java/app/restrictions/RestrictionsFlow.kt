/*
 * Exposes the restrictions observable as a flow of blocked-user lists, with ListenableFlow given
 * the default dispatcher.
 */
package app.restrictions

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsHolder
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsObservable
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.callbackFlow

internal class RestrictionsFlow @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val restrictionsObservable: RestrictionsObservable
) : ListenableFlow<Unit, List<String>>(
    dispatchers.default
) {

    /**
     * Each collection opens its own subscription. trySend does not suspend, and its failure result
     * is ignored, so an update it cannot deliver is not retried.
     */
    override fun createFlow(params: Unit)= callbackFlow<RestrictionsHolder>{
        val subscription = restrictionsObservable.subscribe {
            trySend(it)
        }
        // awaitClose keeps the flow open until the collector stops, then closes the subscription.
        // The safe call covers a null subscription.
        awaitClose {
            subscription?.close()
        }
    }.map { it.blockedUsers }
}

/*
 * Narrows the shared participant search results to groups and departments for a chat-list
 * listener. Constructing a subscription launches a coroutine in the source's scope that collects
 * the search loader's state, and closing the subscription cancels it.
 */
package app.participants

import com.yandex.messaging.internal.entities.BusinessItem
import app.factories.ScopeProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import subscriptions.Subscription

class GroupSearchSource @Inject constructor(
    private val searchLoader: ParticipantsSearchViewModel,
    scopes: ScopeProvider
) : ChatListBinder {

    private val scope = scopes.createScope(true)

    // Always a no-op subscription.
    override fun attachListener(listener: ChatListBinder.ChatListListener): Subscription {
        return Subscription.NULL
    }

    override fun detachListener(listener: ChatListBinder.ChatListListener): Subscription {
        return GroupSearchSubscription(scope, this, listener)
    }

    class GroupSearchSubscription(
        scope: CoroutineScope,
        private val source: GroupSearchSource,
        private val listener: ChatListBinder.ChatListListener
    ) : Subscription {

        private val job: Job = scope.launch {
            source.searchLoader.state
                .collect {
                    listener.onItemsChanged(it.filter { item ->
                        item is BusinessItem.Group || item is BusinessItem.Department
                    })
                    listener.onRefresh()
                }
        }

        override fun close() {
            job.cancel()
        }
    }
}

/*
 * Narrows the shared participant search results to chat admins and pushes them to a chat-list
 * listener. Constructing a subscription launches a coroutine that combines the chat's admin guid
 * set with the search loader's items. It passes the filtered users to the listener, then triggers
 * the listener's refresh, and closing the subscription cancels that coroutine.
 */
package app.participants

import app.chat.admins.ChatAdminsSource
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.BusinessItem
import app.factories.ScopeProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import subscriptions.Subscription

class AdminSearchSource @Inject constructor(
    private val searchLoader: ParticipantsSearchViewModel,
    private val chatRequest: ChatRequest,
    private val getChatAdminsUseCase: ChatAdminsSource,
    scopes: ScopeProvider
) : ChatListBinder {

    /**
     * One scope for this source; every subscription it creates launches its job here.
     */
    private val scope = scopes.createScope(true)

    // Always a no-op subscription.
    override fun attachListener(listener: ChatListBinder.ChatListListener): Subscription {
        return Subscription.NULL
    }

    override fun detachListener(listener: ChatListBinder.ChatListListener): Subscription {
        return AdminSearchSubscription(scope, this, listener)
    }

    class AdminSearchSubscription(
        scope: CoroutineScope,
        private val source: AdminSearchSource,
        private val listener: ChatListBinder.ChatListListener
    ) : Subscription {

        private val job: Job = scope.launch {
            // combine emits only once both flows have produced a value, then again on each new
            // value from either; e.g. admins {a} with items [User a, User b, Group g] yields [User
            // a].
            source.getChatAdminsUseCase.adminsFlow(source.chatRequest)
                .combine(
                    source.searchLoader.state
                ) { admins: Set<String>, items: List<BusinessItem> ->

                    // Only users that are admins of the chat
                    listener.onItemsChanged(
                        items.filter { it is BusinessItem.User && admins.contains(it.guid) }
                    )
                    listener.onRefresh()
                }.collect()
        }

        override fun close() {
            job.cancel()
        }
    }
}

/*
 * Feeds a ChatListListener with the users from the participants search state, leaving out the
 * chat's admins. A SearchSubscription starts a coroutine in this presenter's scope that combines
 * the admins flow with the search state; each emission from either side filters the latest items
 * and notifies the listener, and closing the subscription cancels that coroutine.
 */
package app.participants

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.BusinessItem
import app.chat.admins.ChatAdminsSource
import app.factories.ScopeProvider
import subscriptions.Subscription
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ChannelPresenter @Inject constructor(
    private val searchLoader: ParticipantsSearchViewModel,
    private val chatRequest: ChatRequest,
    private val getChatAdminsUseCase: ChatAdminsSource,
    scopes: ScopeProvider,
) : ChatListBinder {

    private val scope = scopes.createScope(true)

    override fun attachListener(listener: ChatListBinder.ChatListListener): Subscription {
        return Subscription.NULL
    }

    override fun detachListener(listener: ChatListBinder.ChatListListener): Subscription {
        return SearchSubscription(scope, listener)
    }

    private inner class SearchSubscription(scope: CoroutineScope, listener: ChatListBinder.ChatListListener) : Subscription {
        private val job = scope.launch {
            // Non-user items are dropped, then any user whose guid is in the admin set;
            // onItemsChanged is called before onRefresh on every combined emission.
            combine(
                getChatAdminsUseCase.adminsFlow(chatRequest),
                searchLoader.state
            ) { admins, items ->
                val filteredItems = items
                    .filterIsInstance<BusinessItem.User>()
                    .filter { it.guid !in admins }

                listener.onItemsChanged(filteredItems)
                listener.onRefresh()
            }.collect()
        }

        override fun close() {
            job.cancel()
        }
    }

}

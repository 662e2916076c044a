/*
 * Loads a chat's participants page by page into a shared cache and keeps that cache current from
 * live participant events. attachListener starts a LoadSubscription, which requests the page after
 * the last cached user, drops items that are already cached or excluded by role or groupsOnly,
 * appends the rest, and marks the list loaded when the page ends it. detachListener returns a
 * ParticipantsObserver, which subscribes per role to add and remove events and inserts items in
 * type-then-key order. With autoLoad, a non-UUID event clears the cache and restarts loading. Both
 * paths share the cache, the loaded flag and currentLoad.
 */
package app.participants

import business.BusinessItemLookup
import app.subscription.Subscription2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.factories.ScopeProvider
import app.factories.withSupervisor
import app.imageloader.RetryHelper
import app.platform2.UuidUtils
import app.usecase.GetChatParticipantsUseCase
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ChatRequestUtils
import com.yandex.messaging.core.net.entities.ChatParticipantsReducedParams
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.ChatSubscriptionFactory2
import com.yandex.messaging.internal.entities.BusinessItem
import javax.inject.Inject

class ChatParticipantsLoader(
    private val roles: Array<ChatRole>,
    private val autoLoad: Boolean,
    private val groupsOnly: Boolean,
    private val participantsObservable: ChatSubscriptionFactory2,
    private val getChatParticipantsUseCase: GetChatParticipantsUseCase,
    private val chatRequest: ChatRequest,
    private val resolveBusinessItemUseCase: BusinessItemLookup,
    private val participantsCache: BusinessItemList,
    scopes: ScopeProvider,
    private val limit: Int = PAGE_SIZE
) : ChatListBinder {

    /**
     * Set once the last page has arrived, after which attachListener throws; resetAndLoad sets it
     * back to false so loading can start again.
     */
    private var loaded = false
    private val scope: CoroutineScope = scopes.createScope(true)
    /**
     * The most recent LoadSubscription, kept so resetAndLoad can close it before the cache is
     * cleared.
     */
    private var currentLoad: Subscription2? = null

    override fun attachListener(listener: ChatListBinder.ChatListListener): Subscription2 {
        if (loaded) {
            throw IllegalStateException("Request next on already loaded participant list")
        }
        return LoadSubscription(listener)
    }

    override fun detachListener(listener: ChatListBinder.ChatListListener): Subscription2 {
        return ParticipantsObserver(listener)
    }

    class Factory2 @Inject constructor(
        private val observable: ChatSubscriptionFactory2,
        private val getChatParticipantsUseCase: GetChatParticipantsUseCase,
        private val chatRequest: ChatRequest,
        private val resolveBusinessItemUseCase: BusinessItemLookup,
        private val participantsCache: BusinessItemList,
        private val scopes: ScopeProvider
    ) {

        fun create(
            roles: Array<ChatRole>,
            autoLoad: Boolean = false,
            groupsOnly: Boolean = false
        ): ChatParticipantsLoader {
            return ChatParticipantsLoader(
                roles,
                autoLoad,
                groupsOnly,
                observable,
                getChatParticipantsUseCase,
                chatRequest,
                resolveBusinessItemUseCase,
                participantsCache,
                scopes
            )
        }
    }

    private inner class LoadSubscription(private val listener: ChatListBinder.ChatListListener) :
        Subscription2 {
        /**
         * A scope of its own, derived from the loader's scope, so close cancels only this load's
         * coroutine.
         */
        private val scope: CoroutineScope = withSupervisor(this@ChatParticipantsLoader.scope)

        init {
            // Registered before the launch, so a reset arriving at any point can find and close
            // this load.
            currentLoad = this
            scope.launch {
                val participants = fetchWithDelay()
                handleParticipants(participants)
            }
        }

        private suspend fun fetchWithDelay(): List<BusinessItem> {
            val lastUserId = findLastUserId()
            // The first page (no cached user yet) passes 200 ms to RetryHelper; later pages pass
            // 0.
            val delayMs = if (lastUserId == null) 200L else 0L

            return RetryHelper.onRetry(delayMs) {
                fetchParticipants()
            }
        }

        private fun findLastUserId(): String? {
            return getCachedParticipants().mapNotNull { (it as? BusinessItem.User)?.guid }.lastOrNull()
        }

        private suspend fun fetchParticipants(): List<BusinessItem> {
            val roleValues = roles.map { it.value }.toTypedArray()
            // The cursor is the guid of the last cached User; groups and departments are ignored,
            // so a cache holding only groups sends null.
            val lastUserId = findLastUserId()
            return getChatParticipantsUseCase.loadParticipantsFor(
                chatRequest,
                ChatParticipantsReducedParams(
                    roleValues,
                    lastUserId,
                    limit,
                    autoLoad,
                    groupsOnly
                )
            )
        }

        private fun handleParticipants(participants: List<BusinessItem>) {
            // An empty page means the list is complete: the listener gets the current cache and a
            // refresh, and further attach calls will throw.
            if (participants.isEmpty()) {
                listener.onItemsChanged(getCachedParticipants().toList())
                listener.onRefresh()
                loaded = true
                return
            }

            // Requests that include the Admin role keep only User items.
            val isPrivateChat = roles.contains(ChatRole.Admin)
            // Items whose key is already cached are dropped, so pages that overlap live-event
            // inserts add no duplicates.
            val uniqueParticipants = participants.filterNot {
                participantsCache.containsUuid(it.getKey())
            }
            val filtered = uniqueParticipants.filter { it is BusinessItem.User || !isPrivateChat }
            val filteredByType =
                filtered.filter { !groupsOnly || it is BusinessItem.Group || it is BusinessItem.Department }

            participantsCache.addAll(filteredByType)
            listener.onItemsChanged(getCachedParticipants().toList())
            // Counted on the raw page, not the filtered one: with limit 100, a page of 100 users
            // that are all already cached still counts as 100, so loading continues. With
            // groupsOnly, any non-empty page ends loading.
            val userCount = participants.filterIsInstance<BusinessItem.User>().size

            if (userCount < limit || groupsOnly) {
                listener.onRefresh()
                loaded = true
            }
        }

        override fun close() {
            scope.cancel()
        }
    }

    /**
     * Orders by typeRank first and by key second.
     */
    private fun insertSorted(item: BusinessItem) {
        participantsCache.insertSorted(
            item, compareBy<BusinessItem>({ it.typeRank() }, { it.sortName() })
        )
    }

    private fun getCachedParticipants(): List<BusinessItem> {
        return participantsCache.getItems()
    }

    inner class ParticipantsObserver(private val listener: ChatListBinder.ChatListListener) :
        Subscription2,
        ChatSubscriptionFactory2.ChatEventListener {

        private val subscriptions = ArrayList<Subscription2>()
        private val pendingJobs: HashMap<String, Job> = HashMap()

        override fun onMessageAdded(participantId: String) {
            if (participantsCache.containsUuid(participantId)) return

            // A valid UUID is taken as a user id and inserted directly, without a lookup.
            val userId = participantId.takeIf { UuidUtils.instance.isValidUuid(it) }

            if (userId != null && !groupsOnly) {
                insertSorted(BusinessItem.User(userId))
                listener.onItemsChanged(getCachedParticipants().toList())
                return
            }

            // Any other id under autoLoad reloads the whole list instead of resolving the single
            // item.
            if (autoLoad) {
                resetAndLoad()
                return
            }

            // Other ids are resolved to business items in the background; a newer request for the same id replaces the older one
            pendingJobs[participantId]?.cancel()

            pendingJobs[participantId] = scope.launch {
                val businessItem = resolveBusinessItemUseCase.findBusinessItem(participantId)
                // With groupsOnly, resolved users are discarded.
                if (businessItem != null && (!groupsOnly || businessItem !is BusinessItem.User)) {
                    insertSorted(businessItem)
                    listener.onItemsChanged(getCachedParticipants().toList())
                }
            }
        }

        override fun onMessageRemoved(participantId: String) {
            // Cancelling the pending lookup keeps it from re-inserting an item that has just been
            // removed.
            pendingJobs.remove(participantId)?.cancel()
            val userId = participantId.takeIf { UuidUtils.instance.isValidUuid(it) }
            // Under autoLoad, removing a non-UUID id triggers a full reload instead of a local
            // removal.
            if (autoLoad && userId == null) {
                resetAndLoad()
                return
            }

            participantsCache.removeByUuid(participantId)
            listener.onItemsChanged(getCachedParticipants().toList())
        }

        private fun resetAndLoad() {
            // Order matters: clearing loaded lets a new load start, closing the previous load
            // stops it from appending into the cleared cache, and the new load becomes
            // currentLoad. Adding it to subscriptions lets close cancel it.
            loaded = false
            currentLoad?.close()
            participantsCache.clear()
            subscriptions.add(LoadSubscription(listener))
        }

        /**
         * One event subscription per role, each delivering to this observer.
         */
        private fun subscribeRoles() {
            roles.forEach { role ->
                subscriptions.add(participantsObservable.createSubscription(this, chatRequest, role))
            }
        }

        override fun close() {
            // This also closes any loads that resetAndLoad started.
            subscriptions.forEach { it.close() }
            subscriptions.clear()
            pendingJobs.values.forEach { it.cancel() }
            pendingJobs.clear()
        }

        init {
            // Local chat requests get no event subscriptions, so this observer stays idle for
            // them.
            if (!ChatRequestUtils.isLocal(chatRequest)) {
                subscribeRoles()
            }
        }
    }

    companion object {
        /**
         * Default page size, also used as the cutoff for a short final page.
         */
        private const val PAGE_SIZE = 100

        /**
         * Rank used as the primary sort key: Department 1, Group 2, User 3.
         */
        private fun BusinessItem.typeRank(): Int = when (this) {
            is BusinessItem.User -> 3
            is BusinessItem.Group -> 2
            is BusinessItem.Department -> 1
        }

        /**
         * The secondary sort key is the item's key, the same value used for cache lookups.
         */
        private fun BusinessItem.sortName(): String {
            return getKey()
        }
    }
}

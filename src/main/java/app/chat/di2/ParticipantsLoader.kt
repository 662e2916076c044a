/*
 * Loads a chat's participants in pages of up to 100 and pushes the growing user list to a
 * listener. Each attachListener call launches one coroutine that asks for the page after the last
 * loaded guid. It appends the returned users to a list kept across calls and reports the whole
 * list. A short page also triggers onRefresh. The nested Factory supplies the injected
 * dependencies and takes the per-content uuid and id.
 */
package app.chat.di2

import app.chat.admins.ChatParticipantsLoader
import app.factories.CoroutineDispatchers
import app.factories.asCloseable
import app.imageloader.delayUsingClock
import app.participants.ChatListBinder
import app.ui.util.toUnmodifiableList
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.ChatParticipantsReducedParams
import com.yandex.messaging.core.net.entities.GroupDepartmentRef
import com.yandex.messaging.internal.entities.BusinessItem
import subscription.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class ParticipantsLoader(
    private val contentUuid: String,
    private val contentId: Long,
    private val chatRequest: ChatRequest,
    private val getChatParticipantsUseCase: ChatParticipantsLoader,
    dispatchers: CoroutineDispatchers
) : ChatListBinder {
    /**
     * Grows with every loaded page and is never cleared here; its last guid is the cursor for the
     * next request, so entries must stay in load order.
     */
    private val participants: MutableList<BusinessItem.User> = mutableListOf<BusinessItem.User>()
    /**
     * Built on the main dispatcher, so the reads and appends of participants in attachListener run
     * on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatchers.main())

    override fun attachListener(listener: ChatListBinder.ChatListListener): Subscription {
        // Each call loads exactly one further page; the launched job is returned wrapped as the
        // Subscription.
        return scope.launch {
            val guids = participants.map { it.guid }
            val lastGuid = guids.lastOrNull()
            // Only the first page is requested with a delay.
            val delay = if (lastGuid == null) FIRST_PAGE_DELAY_MS else 0L
            // Both ids are parsed from contentUuid; a null id leaves that filter out, and a
            // non-null one becomes a one-element array pairing it with contentId.
            val groupId = BusinessItem.parseGroupId(contentUuid)
            val departmentId = BusinessItem.parseDepartmentId(contentUuid)
            val newParticipants = delayUsingClock(delay) {
                getChatParticipantsUseCase.loadParticipantsFor(
                    chatRequest,
                    ChatParticipantsReducedParams(
                        null,
                        lastGuid,
                        PAGE_SIZE,
                        true,
                        true,
                        groupId?.let { listOf(GroupDepartmentRef(it, contentId)) }?.toTypedArray(),
                        departmentId?.let { listOf(GroupDepartmentRef(it, contentId)) }?.toTypedArray()
                    )
                )
            }
            // Only User items are kept, but the size check below counts all returned items, not
            // just users.
            val users = newParticipants.filterIsInstance<BusinessItem.User>()
            // Appending rather than replacing lets the listener always receive every user loaded
            // so far.
            participants.addAll(users)
            listener.onItemsChanged(
                participants.toUnmodifiableList()
            )
            // A page shorter than requested means there is nothing more to load.
            if (newParticipants.size < PAGE_SIZE) {
                // For example, requesting 100 and getting 37 items back calls onRefresh after the
                // list update.
                listener.onRefresh()
            }
        }.asCloseable()
    }

    override fun detachListener(listener: ChatListBinder.ChatListListener): Subscription {
        // Does nothing besides returning Subscription.NULL.
        return Subscription.NULL
    }

    class Factory @Inject constructor(
        private val getChatParticipantsUseCase: ChatParticipantsLoader,
        private val dispatchers: CoroutineDispatchers,
        private val chatRequest: ChatRequest
    ) {
        /**
         * Every call builds a fresh loader with its own empty list and scope.
         */
        operator fun invoke(contentUuid: String, contentId: Long): ParticipantsLoader {
            return ParticipantsLoader(contentUuid, contentId, chatRequest, getChatParticipantsUseCase, dispatchers)
        }
    }

    companion object {
        /**
         * Serves both as the request limit and as the threshold for detecting the last page.
         */
        private const val PAGE_SIZE = 100
        private const val FIRST_PAGE_DELAY_MS = 200L
    }
}

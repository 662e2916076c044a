package app.folders4

import app.chat.admins.ListenableFlow
import app.chat.search.RequestTimings
import app.factories.CoroutineDispatchers
import app.search.SearchResults
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.storage.CacheOwnerCredentials
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import organization.GetCurrentOrganizationUseCase
import result.Result2

/**
 * Searches folder chats by query and observes the display data of the found chats.
 */
internal class FolderChatsSearchFlow @Inject constructor(
    private val hiddenChatsExcludingSearchFilter: ChatFilterFactory,
    private val cacheStorage: MessengerCacheStorage,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val getFolderChatsDisplayDataUseCase: FenlaViaDisplayDataUseCase,
    private val cacheOwnerCredentials: CacheOwnerCredentials,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<GetFolderAllChatsParams, List<ChatListItem>>(dispatchers.ioDispatcher()) {

    /**
     * One timings object is shared by every search started from this flow.
     */
    private val searchOptions = RequestTimings()

    override fun createFlow(param: GetFolderAllChatsParams): Flow<List<ChatListItem>> {
        return searchWithFilter(
            query = param.query,
            includedChatIds = param.includedChatIds
        )
    }

    private fun searchWithFilter(query: String, includedChatIds: Set<String>): Flow<List<ChatListItem>> {
        // A blank query lists every cached chat of the current organization and re-emits when the
        // organization changes; any other query is matched against those chats' names (searchByQuery).
        return if (query.isBlank()) {
            getCurrentOrganizationUseCase.observe(Unit).map(::loadChatsForOrganization)
        } else {
            searchByQuery(query)
        }.transformLatest { chatIds ->
            // Without a query the explicitly included chats are shown as well
            val excludingLocallyRemoved = if (query.isBlank()) {
                (chatIds + includedChatIds).distinct()
            } else {
                chatIds
            }
            // transformLatest cancels the display-data observation of the previous id list as soon
            // as a new list arrives.
            emitAll(
                if (excludingLocallyRemoved.isEmpty()) {
                    flowOf(emptyList())
                } else {
                    getFolderChatsDisplayDataUseCase.observe(excludingLocallyRemoved.toSet())
                }
            )
        }
    }

    private fun loadChatsForOrganization(organizationId: Long?): List<String> {
        return loadChatItems(organizationId).map { it.chatId }
    }

    private fun loadChatItems(organizationId: Long?): List<chatlist.ChatListItem> {
        // A null organization means all cached chats, DEFAULT_ID (the personal space) means only
        // personal chats, and any other id selects that organization's chats.
        val chatsServices = when (organizationId) {
            null -> cacheStorage.getThreadUnseenCounter()
            PersonalUserData.Organization.DEFAULT_ID -> cacheStorage.getUnseenChatsCounter()
            else -> cacheStorage.getUnseenChatsCounter(organizationId)
        }

        return chatsServices.chats()
    }

    /**
     * The server's global search (its flow use case, then collectTerms) is not built: its controller reads
     * a search answer (chats and users) that this build's SearchData lacks. A query is matched against
     * the names of the current organization's cached chats instead, ignoring case. The filter factory,
     * cacheOwnerCredentials, searchOptions and collectTerms belong to that global search and wait for it.
     */
    private fun searchByQuery(query: String): Flow<List<String>> {
        return getCurrentOrganizationUseCase.observe(Unit).map { organizationId ->
            loadChatItems(organizationId)
                .filter { it.chatName.contains(query.trim(), ignoreCase = true) }
                .map { it.chatId }
        }
    }

    /**
     * A failed search yields no chats rather than ending the flow with an error.
     */
    private fun collectTerms(result: Result2<SearchResults, *>): List<String> {
        return when (result) {
            is Result2.Success -> {
                (result.value.localUserAndChats + result.value.globalUserAndChats)
                    .mapNotNull { item ->
                        when (item) {
                            is SearchItem.ChatItem -> item.id
                            is SearchItem.RecentUserItem -> ChatIdUtils.privateChatId(
                                cacheOwnerCredentials.getCurrentUserId(),
                                item.id
                            )

                            else -> null
                        }
                    }
            }

            is Result2.Failure -> emptyList()
        }
    }
}

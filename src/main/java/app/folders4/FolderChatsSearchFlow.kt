package app.folders4

import app.chat.admins.ListenableFlow
import app.chat.search.RequestTimings
import app.factories.CoroutineDispatchers
import app.search.SearchResults
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.search.GlobalSearchFlowUseCase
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
class FolderChatsSearchFlow @Inject constructor(
    private val hiddenChatsExcludingSearchFilter: HiddenChatsExcludingSearchFilter,
    private val cacheStorage: MessengerCacheStorage,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val globalSearchUseCase: GlobalSearchFlowUseCase,
    private val getFolderChatsDisplayDataUseCase: FenlaViaDisplayDataUseCase,
    private val cacheOwnerCredentials: CacheOwnerCredentials,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<GetFolderAllChatsParams, List<String>>(dispatchers.ioDispatcher()) {

    /**
     * One timings object is shared by every search started from this flow.
     */
    private val searchOptions = RequestTimings()

    override fun createFlowFromParam(param: GetFolderAllChatsParams): Flow<List<String>> {
        return searchWithFilter(
            query = param.query,
            includedChatIds = param.includedChatIds
        )
    }

    private fun searchWithFilter(query: String, includedChatIds: Set<String>): Flow<List<String>> {
        // A blank query lists every cached chat of the current organization and re-emits when the
        // organization changes; any other query goes to global search.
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
                    getFolderChatsDisplayDataUseCase.observeFolderChats(excludingLocallyRemoved.toSet())
                }
            )
        }
    }

    private fun loadChatsForOrganization(organizationId: Long?): List<String> {
        // A null organization means all cached chats, PERSONAL means only personal chats, and any
        // other id selects that organization's chats.
        val chatsServices = when (organizationId) {
            null -> cacheStorage.getAllChats()
            PersonalUserData.Organization.PERSONAL -> cacheStorage.getPersonalChats()
            else -> cacheStorage.getChatsForOrganization(organizationId)
        }

        return chatsServices.items.map { it.chatId }
    }

    private fun searchByQuery(query: String): Flow<List<String>> {
        return globalSearchUseCase.search(
            filter = hiddenChatsExcludingSearchFilter.createFilter(query, true),
            requestTimings = searchOptions
        ).map(::collectTerms)
    }

    /**
     * A failed search yields no chats rather than ending the flow with an error.
     */
    private fun collectTerms(result: Result2<SearchResults>): List<String> {
        return when (result) {
            is Result2.Success -> {
                (result.value.localUsersAndChats + result.value.globalUsersAndChats)
                    .mapNotNull { item ->
                        when (item) {
                            is SearchItem.ChatItem -> item.chatId
                            is SearchItem.RecentUserItem -> ChatIdUtils.buildPrivateChatId(
                                cacheOwnerCredentials.getCurrentUserId(),
                                item.userId
                            )

                            else -> null
                        }
                    }
            }

            is Result2.Failure -> emptyList()
        }
    }
}

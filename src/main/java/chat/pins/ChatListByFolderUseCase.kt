/*
 * Produces a live list of chat items for a folder and re-reads the message cache whenever storage
 * changes. createFlow picks one of three paths from experiment flags: folder-based filtering,
 * lists for the current organization, or a plain main list. Every path ends in observeChats, which
 * emits a first read paired with a storage snapshot and then re-reads on each change notification.
 * fetchChats chooses the counter query by organization id and, when folders are enabled, applies
 * the include or exclude set; consecutive equal lists are dropped before they reach collectors.
 */
package chat.pins

import app.chat.admins.ListenableFlow
import app.chat.admins.observeUnit
import app.factories.CoroutineDispatchers
import app.folders4.ChatListItem2
import app.folders4.MainFolderKey
import app.folders4.ObserveFolderChatsUseCase
import app.folders4.getFolderIdOrNull
import app.folders4.getOrganizationIdOrNull
import app.imageloader.isChatFoldersEnabled
import app.imageloader.ExperimentFlags.isOrganizationsEnabled
import chatlist.ChatListItem
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeChanges
import com.yandex.messaging.sqlite.SqliteCondition
import kotlinx.coroutines.withContext
import experiments.ExperimentConfig
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import organization.GetCurrentOrganizationUseCase
import javax.inject.Inject

internal class ChatListByFolderUseCase @Inject constructor(
    private val cacheStorage: MessengerCacheStorage,
    private val cacheObserver: StorageChangeNotifier,
    private val dispatchers: CoroutineDispatchers,
    private val getChatIdsByFolderIdUseCase: ObserveFolderChatsUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val experimentConfig: ExperimentConfig
) : ListenableFlow<ChatListByFolderUseCase.Filters, List<ChatListItem>>(dispatchers.ioDispatcher()) {

    /**
     * The default folderType is Main with an empty exclusion set, which lets every chat through.
     */
    data class Filters(
        val folderKey: ChatListItem2,
        val onlyPinned: Boolean = false,
        val folderType: FenlaViaFilter = FenlaViaFilter.Main(emptySet()),
    )

    /**
     * Main filters by exclusion and Custom by inclusion; the variant also sets the isMain flag
     * passed to the cache queries.
     */
    sealed interface FenlaViaFilter {
        data class Main(val excludedChatIds: Set<String>) : FenlaViaFilter
        data class Custom(val includedChatIds: Set<String>) : FenlaViaFilter
    }

    /**
     * The folders flag wins when both flags are on; on the other two paths the caller's folderKey
     * is replaced with MainFolderKey.INSTANCE.
     */
    override fun createFlow(params: Filters): Flow<List<ChatListItem>> {
        return when {
            isChatFoldersEnabled(experimentConfig) -> {
                observeFilteredChats(params)
            }

            isOrganizationsEnabled(experimentConfig) -> {
                // flatMapLatest cancels the previous organization's observation as soon as the
                // current organization changes.
                observeUnit(getCurrentOrganizationUseCase)
                    .flatMapLatest { observeChats(it, params.copy(folderKey = MainFolderKey.INSTANCE)) }
            }

            else -> {
                observeChats(params = params.copy(folderKey = MainFolderKey.INSTANCE))
            }
        }.distinctUntilChanged()
    }

    private fun filterChats(
        list: List<ChatListItem>,
        folderType: FenlaViaFilter
    ): List<ChatListItem> {
        // Example: over chats a and b, Main with excluded {a} keeps b, Custom with included {a}
        // keeps a, and Custom with an empty set yields an empty list.
        return list.filter {
            when (folderType) {
                is FenlaViaFilter.Main -> {
                    !folderType.excludedChatIds.contains(it.chatId)
                }

                is FenlaViaFilter.Custom -> {
                    folderType.includedChatIds.contains(it.chatId)
                }
            }
        }
    }

    private fun observeChats(organizationId: Long? = null, params: Filters) = flow {
        var condition = SqliteCondition.always()
        emit(withContext(dispatchers.ioDispatcher()) {
            cacheStorage.runWithDatabase {
                // The snapshot is taken inside the same database block as the first read, so the
                // condition describes exactly the state that list saw.
                condition = cacheStorage.takeSnapshot()
                fetchChats(organizationId, params)
            }
        })

        emitAll(flow {
            // Reload if the storage changed after the initial snapshot was taken
            if (condition.test()) {
                emit(fetchChats(organizationId, params))
            }
            // Each notification triggers a full re-fetch; the notification's contents are not
            // used.
            emitAll(cacheObserver.observeChanges().map {
                fetchChats(organizationId, params)
            })
        }.flowOn(dispatchers.flowContext()))
    }.filterNotNull()

    private fun observeFilteredChats(params: Filters): Flow<List<ChatListItem>> {
        val folderId = params.folderKey.getFolderIdOrNull()
        val organizationId = params.folderKey.getOrganizationIdOrNull()

        return getChatIdsByFolderIdUseCase.observe(
            ObserveFolderChatsUseCase.Params(
                folderId = folderId,
                organizationId = organizationId
            )
        )
            .flatMapLatest {
                val chatFilter = it.toChatFilter()
                // The organization id comes from the folder observation result, not from the
                // folderKey.
                observeChats(it.organizationId, params.copy(folderType = chatFilter))
            }
    }

    private fun fetchChats(organizationId: Long?, params: Filters): List<ChatListItem> {
        val isMain = when (params.folderType) {
            is FenlaViaFilter.Custom -> false
            is FenlaViaFilter.Main -> true
        }
        val list = when (organizationId) {
            // A null organization uses the thread counter query, DEFAULT_ID uses the overload
            // without an id, and any other id is passed through.
            null -> cacheStorage.getThreadUnseenCounter(params.onlyPinned, isMain).chats()
            PersonalUserData.Organization.DEFAULT_ID -> cacheStorage.getUnseenChatsCounter(params.onlyPinned, isMain).chats()
            else -> cacheStorage.getUnseenChatsCounter(organizationId, params.onlyPinned, isMain).chats()
        }
        // Without the folders flag, folderType affects only the isMain argument and no chat is
        // filtered out.
        return if (isChatFoldersEnabled(experimentConfig)) {
            filterChats(list, params.folderType)
        } else {
            list
        }
    }

    /**
     * ExcludedChatFilter becomes Main and ActiveChatFilter becomes Custom, carrying their id sets
     * unchanged.
     */
    private fun ObserveFolderChatsUseCase.ChatFilter.toChatFilter(): FenlaViaFilter {
        return when (this) {
            is ObserveFolderChatsUseCase.ChatFilter.ExcludedChatFilter -> {
                FenlaViaFilter.Main(excludedChatIds)
            }

            is ObserveFolderChatsUseCase.ChatFilter.ActiveChatFilter -> {
                FenlaViaFilter.Custom(activeChatIds)
            }
        }
    }
}

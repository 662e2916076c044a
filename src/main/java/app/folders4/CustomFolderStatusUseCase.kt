package app.folders4

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The unread badge of one custom folder: its chats are counted again on every storage update.
 */
class CustomFolderStatusUseCase @Inject constructor(
    private val observeFolderChatsUseCase: ObserveFolderChatsUseCase,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val storageChangeNotifier: StorageChangeNotifier,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<CustomFolderKey, CustomFolderStatusUseCase.CustomFolderStatus>(dispatchers.logic) {

    /**
     * unreadChats counts the unread chats that are not muted; when only muted chats are unread it
     * counts those and muted is set.
     */
    data class CustomFolderStatus(
        val key: CustomFolderKey,
        val unreadChats: Int = 0,
        val hasMentions: Boolean = false,
        val muted: Boolean = false,
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun createFlow(params: CustomFolderKey): Flow<CustomFolderStatus> =
        observeFolderChatsUseCase(ObserveFolderChatsUseCase.Params(params.folderId, params.organizationId))
            .flatMapLatest { filter ->
                storageChangeNotifier.updateEvents
                    .onStart { emit(Unit) }
                    .map { computeStatus(params, filter) }
            }

    private fun computeStatus(key: CustomFolderKey, filter: ObserveFolderChatsUseCase.ChatFilter): CustomFolderStatus {
        // A custom folder lists its chats; the excluded form only comes for the main folder.
        val chatIds = (filter as? ObserveFolderChatsUseCase.ChatFilter.ActiveChatFilter)?.activeChatIds.orEmpty()
        val internalIds = chatIds.mapNotNullTo(HashSet()) { messengerCacheStorage.getChatByChatId(it)?.chatInternalId }
        val counts = messengerCacheStorage.countChatsByIds(internalIds)
        val onlyMuted = counts.unreadChatsCount == 0 && counts.unreadMutedChatsCount > 0
        return CustomFolderStatus(
            key = key,
            unreadChats = if (onlyMuted) counts.unreadMutedChatsCount else counts.unreadChatsCount,
            hasMentions = messengerCacheStorage.hasPersonalMessages(internalIds),
            muted = onlyMuted,
        )
    }
}

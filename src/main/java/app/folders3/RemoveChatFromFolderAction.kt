/*
 * Removes one chat from a custom folder's included chats. It reads the folder's cached entry,
 * rebuilds the folder without that chat, and sends the whole folder to the repository as an
 * update.
 */
package app.folders3

import app.folders2.FoldersRepository
import app.folders4.CustomFolder
import app.folders4.FolderError
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import result.Result2

internal class RemoveChatFromFolderAction(
    private val userId: Long,
    private val folderId: String,
    private val chatId: String,
    private val foldersRepository: FoldersRepository,
    private val messengerCacheStorage: MessengerCacheStorage,
    userComponentHolder: UserComponentManager
) : FolderAction(userComponentHolder) {
    /**
     * An earlier action matches only when user, folder and chat all equal this one's, so removals
     * of different chats from the same folder never match each other.
     */
    override fun replacesAll(prevAction: Action2): Boolean {
        return prevAction is RemoveChatFromFolderAction && prevAction.userId == userId && prevAction.folderId == folderId && prevAction.chatId == chatId
    }

    override suspend fun applyAction(authorizedComponent: AuthorizedComponent): Result2<Unit, FolderError> {
        // With no cached entry there is nothing to rebuild, so this fails with a local error
        // before any repository call.
        val folderWithFilters =
            messengerCacheStorage.getFirstFolderEntry(folderId, userId) ?: return Result2.Failure(
                FolderError.LocalError
            )
        // Every other field is copied from the cached entry; removing a chat that is not included
        // leaves the IDs unchanged, e.g. {a, b} minus c stays {a, b}.
        return foldersRepository.updateFolder(
            CustomFolder(
                folderId = folderId,
                organizationId = userId,
                name = folderWithFilters.folder.name,
                sortOrder = folderWithFilters.folder.sortOrder,
                includedChatIds = folderWithFilters.folder.includedChatIds - chatId,
                excludedChatIds = folderWithFilters.folder.excludedChatIds,
                includedFilterIds = folderWithFilters.includedFilterIds,
                excludedFilterIds = folderWithFilters.excludedFilterIds
            )
        )
    }
}

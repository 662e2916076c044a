/*
 * Adds one chat to a stored custom folder by rebuilding the folder with the chat appended and
 * passing it to the repository. The folder is read from the cache by its string id and local id. A
 * missing folder, a chat that is already included, or a folder at the configured chat limit each
 * ends in a failure result instead of an update. A second request with the same three ids counts
 * as a duplicate of a running one.
 */
package app.folders3

import app.folders2.FoldersRepository
import app.folders4.CustomFolder
import app.folders4.FolderError
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import result.Result2

class AddChatToFolderAction(
    private val localId: Long,
    private val folderId: String,
    private val chatId: String,
    private val foldersRepository: FoldersRepository,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val backendConfigBridge: BackendConfigBridge,
    userComponentHolder: UserComponentManager
) : FolderAction(userComponentHolder) {
    /**
     * When localId, folderId and chatId all match, an earlier running add already does this work,
     * so the runner drops this request.
     */
    override fun replacesAll(prevAction: Action2): Boolean {
        if (prevAction is AddChatToFolderAction) {
            return prevAction.localId == localId && prevAction.folderId == folderId && prevAction.chatId == chatId
        } else {
            return false
        }
    }

    override suspend fun applyAction(component: AuthorizedComponent): Any? {
        val folder =
            messengerCacheStorage.getFirstFolderEntry(folderId, localId) ?: return Result2.Failure(
                FolderError.LocalError
            )

        // Both checks must pass. With a limit of 100, a folder holding 99 chats is updated, while
        // one holding 100 yields null and goes to the failure branch.
        val updatedFolder = folder.folder.takeIf { !it.includedChatIds.contains(chatId) }
            ?.takeIf { it.includedChatIds.size < backendConfigBridge.getConfig().folders.maxChatsPerFolder }
            ?.let {
                CustomFolder(
                    folderId,
                    localId,
                    it.name,
                    it.sortOrder,
                    it.includedChatIds + chatId,
                    it.excludedChatIds,
                    folder.includedFilterIds,
                    folder.excludedFilterIds
                )
            } ?: return Result2.Failure(if (folder.folder.includedChatIds.contains(chatId)) {
            FolderError.LocalError
        } else {
            FolderError.FolderOverflowError
        })

        return foldersRepository.updateFolder(updatedFolder)
    }
}

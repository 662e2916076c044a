/*
 * Edits a cached custom folder by merging the caller's changes over the stored entry and saving
 * the merged folder. Control passes from a connectivity check to the cache lookup, then to the
 * merge, then to an analytics event that describes the merged folder, and finally to a save action
 * run by the profile action runner.
 */
package app.folders4

import app.factories.CoroutineDispatchers
import app.folders2.FoldersRepository
import app.folders3.ProfileActionRunner
import app.folders3.SaveCustomFolderAction2
import chat.folders.FolderAnalytics
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.net.NetworkClient
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import result.Result2

internal class UpdateFolderUseCase @Inject constructor(
    private val actionsExecutor: ProfileActionRunner,
    private val foldersRepository: FoldersRepository,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val userComponentHolder: UserComponentManager,
    private val networkManager: NetworkClient,
    private val foldersAnalyticsReporter: FolderAnalytics,
    dispatchers: CoroutineDispatchers
) : BaseUseCase<UpdateFolderUseCase.UpdateFolderParams, Result2<Unit, FolderError>>(dispatchers.useCaseDispatcher()) {

    override suspend fun execute(params: UpdateFolderParams): Result2<Unit, FolderError> {
        if (!networkManager.isConnected()) {
            return Result2.Failure(FolderError.NoNetworkConnection)
        }
        val folderWithFilters = messengerCacheStorage.getFirstFolderEntry(params.folderId, params.organizationId)
        // A folder missing from the local cache fails with LocalError before anything is logged or
        // saved.
        if (folderWithFilters == null) return Result2.Failure(FolderError.LocalError)

        // A null parameter keeps the cached value, and a non-null one replaces it entirely. For
        // example, a null name keeps the stored name, while an empty includedChatIds set clears
        // the included chats. The sort order always comes from the cache.
        val customFolder = with(folderWithFilters) {
            CustomFolder(
                folderId = params.folderId,
                organizationId = params.organizationId,
                name = params.name ?: folder.name,
                sortOrder = folder.sortOrder,
                includedChatIds = params.includedChatIds ?: folder.includedChatIds,
                excludedChatIds = params.excludedChatIds ?: folder.excludedChatIds,
                includedFilterIds = params.includedFilterIds ?: includedFilterIds,
                excludedFilterIds = params.excludedFilterIds ?: excludedFilterIds
            )
        }

        // The icon is only reported here and is not saved with the folder. newNameLength is null
        // when no new name was given, and the counts describe the merged folder.
        foldersAnalyticsReporter.logEditCustomFolder(
            id = params.folderId,
            iconId = params.icon,
            newNameLength = params.name?.length,
            includedChatIdsCount = customFolder.includedChatIds.size,
            includedTypeIds = customFolder.includedFilterIds.toList()
        )

        @Suppress("UNCHECKED_CAST")
        return actionsExecutor.run(SaveCustomFolderAction2(customFolder, foldersRepository, userComponentHolder)) as Result2<Unit, FolderError>
    }

    /**
     * Only the organization id and folder id are required; a null field leaves that part of the
     * folder unchanged.
     */
    data class UpdateFolderParams(
        val organizationId: Long,
        val folderId: String,
        val name: String? = null,
        val icon: Int? = null,
        val includedChatIds: Set<String>? = null,
        val excludedChatIds: Set<String>? = null,
        val includedFilterIds: Set<String>? = null,
        val excludedFilterIds: Set<String>? = null,
    )
}

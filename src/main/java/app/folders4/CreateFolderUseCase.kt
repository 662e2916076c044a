/*
 * Creates a new custom folder for the current organization and saves it through the profile action
 * runner. When offline it returns NoNetworkConnection at once. Otherwise it reads the
 * organization's cached folders to place the new folder last and builds a CustomFolder with a
 * fresh random id. It then reports the creation to analytics and runs a SaveCustomFolderAction,
 * returning that result cast to the folder error type.
 */
package app.folders4

import organization.GetCurrentOrganizationUseCase
import app.factories.CoroutineDispatchers
import app.folders2.FoldersRepository
import app.folders3.ProfileActionRunner
import app.folders3.SaveCustomFolderAction
import app.platform2.UuidUtils
import chat.folders.FolderAnalytics
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.net.NetworkClient
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import result.Result2

class CreateFolderUseCase @Inject constructor(
    private val actionsExecutor: ProfileActionRunner,
    private val foldersRepository: FoldersRepository,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val userComponentHolder: UserComponentManager,
    private val networkManager: NetworkClient,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val foldersAnalyticsReporter: FolderAnalytics,
    dispatchers: CoroutineDispatchers,
) : BaseUseCase<CreateFolderUseCase.CreateFolderParams, Result2<Unit, FolderError>>(dispatchers.io()) {

    override suspend fun execute(params: CreateFolderParams): Result2<Unit, FolderError> {
        // This check runs before anything else, so an offline call neither reads the cache nor
        // logs analytics.
        if (!networkManager.isConnected()) {
            return Result2.Failure(FolderError.NoNetworkConnection)
        }

        val organizationId = getCurrentOrganizationUseCase.getCurrentOrganizationId()
        // The new folder goes after all cached ones: with three cached folders it gets sortOrder
        // 3, and analytics reports 4 folders.
        val sortOrder = messengerCacheStorage.getCustomFolders(organizationId = organizationId).size
        val folderId = UuidUtils.randomUuid()

        val folder = CustomFolder(
            folderId = folderId,
            organizationId = organizationId,
            name = params.name,
            sortOrder = sortOrder,
            includedChatIds = params.includedChatIds,
            excludedChatIds = params.excludedChatIds,
            includedFilterIds = params.includedFilterIds,
            excludedFilterIds = params.excludedFilterIds,
        )

        // The event is logged before the save runs, so it is sent even if the action later fails.
        foldersAnalyticsReporter.logCreateFolder(
            folder.folderId,
            nameLength = params.name.length,
            includedChatIdsCount = params.includedChatIds.count(),
            includedTypeIds = params.includedFilterIds.toList(),
            newFoldersCount = sortOrder + 1
        )

        val action = SaveCustomFolderAction(folder, foldersRepository, userComponentHolder)
        // The runner's result is cast to the folder error type without a type check.
        @Suppress("UNCHECKED_CAST")
        return actionsExecutor.run(action) as Result2<Unit, FolderError>
    }

    data class CreateFolderParams(
        val name: String,
        val includedChatIds: Set<String>,
        val excludedChatIds: Set<String>,
        val includedFilterIds: Set<String>,
        val excludedFilterIds: Set<String>,
    )
}

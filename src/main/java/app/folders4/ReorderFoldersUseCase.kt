/*
 * Handles a request to reorder an organization's folders. When offline, the call fails with
 * NoNetworkConnection. Otherwise it logs a reorder event and returns the runner's result for a
 * DeleteFoldersAction built from the organization id and the ordered folder ids.
 */
package app.folders4

import app.factories.CoroutineDispatchers
import app.folders2.FoldersRepository
import app.folders3.DeleteFoldersAction
import app.folders3.ProfileActionRunner
import chat.folders.FolderAnalytics
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.net.NetworkClient
import javax.inject.Inject
import result.Result2

internal class ReorderFoldersUseCase @Inject constructor(
    private val actionsExecutor: ProfileActionRunner,
    private val foldersRepository: FoldersRepository,
    private val userComponentHolder: UserComponentManager,
    private val networkManager: NetworkClient,
    private val foldersAnalyticsReporter: FolderAnalytics,
    dispatchers: CoroutineDispatchers
) : BaseUseCase<ReorderFoldersUseCase.ReorderFoldersParams, Result2<Unit, FolderError>>(dispatchers.useCaseDispatcher()) {

    override suspend fun execute(params: ReorderFoldersParams): Result2<Unit, FolderError> {
        // The connectivity check comes before logging, so offline attempts leave no analytics
        // event.
        if (!networkManager.isConnected()) {
            return Result2.Failure(FolderError.NoNetworkConnection)
        }
        foldersAnalyticsReporter.logReorderFolders()
        // As an unchecked cast, only the Result2 class is verified at runtime; its type arguments
        // are erased.
        @Suppress("UNCHECKED_CAST")
        return actionsExecutor.run(
            DeleteFoldersAction(
                params.organizationId,
                params.folderIds,
                foldersRepository,
                userComponentHolder,
            )
        ) as Result2<Unit, FolderError>
    }

    /**
     * @param folderIds в порядке следования
     */
    data class ReorderFoldersParams(
        val organizationId: Long,
        val folderIds: List<String>,
    )
}

/*
 * Saves the set of excluded folder ids for the current organization, and reports this as an edit
 * of the main folder. After a network check it logs the edit and builds an ExcludeFoldersAction
 * with the requested ids. It runs that action through the profile action runner and returns the
 * result cast to the folder error type.
 */
package app.folders4

import app.factories.CoroutineDispatchers
import app.folders2.FoldersRepository
import app.folders3.ExcludeFoldersAction
import app.folders3.ProfileActionRunner
import chat.folders.FolderAnalytics
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.net.NetworkClient
import organization.GetCurrentOrganizationUseCase
import javax.inject.Inject
import result.Result2

class ExcludedFoldersUseCase @Inject constructor(
    private val actionsExecutor: ProfileActionRunner,
    private val foldersRepository: FoldersRepository,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val userComponentHolder: UserComponentManager,
    private val networkManager: NetworkClient,
    private val foldersAnalyticsReporter: FolderAnalytics,
    dispatchers: CoroutineDispatchers,
) : BaseUseCase<ExcludedFoldersUseCase.Params, Result2<Unit, FolderError>>(dispatchers.io()) {

    override suspend fun execute(params: Params): Result2<Unit, FolderError> {
        // Offline calls return NoNetworkConnection before any analytics event is logged.
        if (!networkManager.isConnected()) {
            return Result2.Failure(FolderError.NoNetworkConnection)
        }

        foldersAnalyticsReporter.logEditMainFolder()

        // The current organization id is passed as the action's userId, and the requested id set
        // is passed as given, even when it is empty.
        val action = ExcludeFoldersAction(
            userId = getCurrentOrganizationUseCase.getCurrentOrganizationId(),
            excludedFolderIds = params.excludedFolderIds,
            foldersRepository = foldersRepository,
            userComponentHolder = userComponentHolder
        )

        @Suppress("UNCHECKED_CAST")
        return actionsExecutor.run(action) as Result2<Unit, FolderError>
    }

    data class Params(
        val excludedFolderIds: Set<String>,
    )
}

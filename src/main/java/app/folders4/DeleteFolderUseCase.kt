/*
 * Deletes a custom folder by logging the deletion to analytics and running a DeleteFolderAction
 * through the profile action runner. It returns that result cast to the folder error type. Unlike
 * creation, it makes no network check.
 */
package app.folders4

import app.factories.CoroutineDispatchers
import app.folders2.FoldersRepository
import app.folders3.DeleteFolderAction
import app.folders3.ProfileActionRunner
import chat.folders.FolderAnalytics
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentManager
import javax.inject.Inject
import result.Result2

class DeleteFolderUseCase @Inject constructor(
    private val actionsExecutor: ProfileActionRunner,
    private val foldersRepository: FoldersRepository,
    private val userComponentHolder: UserComponentManager,
    private val foldersAnalyticsReporter: FolderAnalytics,
    dispatchers: CoroutineDispatchers,
) : BaseUseCase<DeleteFolderUseCase.DeleteFolderParams, Result2<Unit, FolderError>>(dispatchers.io()) {

    override suspend fun execute(params: DeleteFolderParams): Result2<Unit, FolderError> {
        // The event is logged before the action runs, so it is sent whatever the result.
        foldersAnalyticsReporter.logDeleteFolder(params.folderId)

        // The organization id from the params is passed as the action's localFolderId.
        val action = DeleteFolderAction(
            localFolderId = params.organizationId,
            folderId = params.folderId,
            foldersRepository = foldersRepository,
            userComponentHolder = userComponentHolder
        )
        @Suppress("UNCHECKED_CAST")
        return actionsExecutor.run(action) as Result2<Unit, FolderError>
    }

    data class DeleteFolderParams(
        val organizationId: Long,
        val folderId: String,
    )
}

package app.folders4

import app.factories.CoroutineDispatchers
import app.folders2.FoldersRepository
import app.folders3.DeleteFolderAction
import app.folders3.ProfileActionRunner
import chat.folders.FolderAnalytics
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentHolder
import javax.inject.Inject
import result.Result

class DeleteFolderUseCase @Inject constructor(
    private val actionsExecutor: ProfileActionRunner,
    private val foldersRepository: FoldersRepository,
    private val userComponentHolder: UserComponentHolder,
    private val foldersAnalyticsReporter: FolderAnalytics,
    dispatchers: CoroutineDispatchers,
) : BaseUseCase<DeleteFolderUseCase.DeleteFolderParams, Result<FolderError, Unit>>(dispatchers.io()) {

    /**
     * Unlike creation and exclusion, deletion has no network check and is passed to the action
     * runner even offline.
     */
    override suspend fun execute(params: DeleteFolderParams): Result<FolderError, Unit> {
        // Logged before the action runs, so a failed deletion is still reported.
        foldersAnalyticsReporter.logDeleteFolder(params.folderId)

        val action = DeleteFolderAction(
            organizationId = params.organizationId,
            folderId = params.folderId,
            foldersRepository = foldersRepository,
            userComponentHolder = userComponentHolder
        )
        return actionsExecutor.run(action)
    }

    /**
     * The caller supplies the organization, so a folder can be deleted outside the current
     * organization.
     */
    data class DeleteFolderParams(
        val organizationId: Long,
        val folderId: String,
    )
}

package app.folders3

import app.folders2.FoldersRepository
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentManager
import app.folders4.FolderError
import result.Result2

internal class ExcludeFoldersAction(
    private val userId: Long,
    private val excludedFolderIds: Set<String>,
    private val foldersRepository: FoldersRepository,
    userComponentHolder: UserComponentManager
) : FolderAction(userComponentHolder) {
    /**
     * Matches an earlier pending exclusion for the same user with the same set, since each call
     * sends the full set.
     */
    override fun replacesAll(prevAction: Action2): Boolean {
        return prevAction is ExcludeFoldersAction && userId == prevAction.userId &&
            excludedFolderIds == prevAction.excludedFolderIds
    }

    /**
     * Sends the complete excluded set, not a change to it.
     */
    override suspend fun applyAction(authorizedComponent: AuthorizedComponent): Result2<Unit, FolderError> {
        return foldersRepository.setExcludedFolderIds(userId, excludedFolderIds)
    }
}

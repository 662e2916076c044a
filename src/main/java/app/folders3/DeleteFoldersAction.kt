package app.folders3

import app.folders2.FoldersRepository
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentManager
import app.folders4.FolderError
import result.Result2

internal class DeleteFoldersAction(
    private val userId: Long,
    private val folderIds: List<String>,
    private val foldersRepository: FoldersRepository,
    userComponentHolder: UserComponentManager
) : FolderAction(userComponentHolder) {
    /**
     * Matches an earlier pending action of this type for the same user with the same folder list,
     * since each call sends the whole list.
     */
    override fun replacesAll(prevAction: Action2): Boolean {
        return prevAction is DeleteFoldersAction && prevAction.userId == userId &&
            folderIds == prevAction.folderIds
    }

    /**
     * Sends this action's whole folder id list for the user through reorderCustomFolders.
     */
    override suspend fun applyAction(authorizedComponent: AuthorizedComponent): Result2<Unit, FolderError> {
        return foldersRepository.reorderCustomFolders(userId, folderIds)
    }

}

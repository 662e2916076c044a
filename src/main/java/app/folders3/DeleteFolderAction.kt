/*
 * Removes a folder through the repository by its local and string ids once a user component is
 * available, returning the result of removeFolder as is.
 */
package app.folders3

import app.folders2.FoldersRepository
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentManager

class DeleteFolderAction(
    private val localFolderId: Long,
    private val folderId: String,
    private val foldersRepository: FoldersRepository,
    userComponentHolder: UserComponentManager
) : FolderAction(userComponentHolder) {

    /**
     * A running delete of the same folder makes this request redundant.
     */
    override fun replacesAll(prevAction: Action2): Boolean {
        return prevAction is DeleteFolderAction && prevAction.localFolderId == localFolderId && prevAction.folderId == folderId
    }

    override suspend fun applyAction(component: AuthorizedComponent): Any? {
        return foldersRepository.removeFolder(localFolderId, folderId)
    }
}

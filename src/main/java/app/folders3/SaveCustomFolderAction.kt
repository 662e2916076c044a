/*
 * Adds a custom folder through the repository once a user component is available, returning
 * whatever addFolder returns.
 */
package app.folders3

import app.folders2.FoldersRepository
import app.folders4.CustomFolder
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentManager

class SaveCustomFolderAction(
    private val customFolder: CustomFolder,
    private val foldersRepository: FoldersRepository,
    userComponentHolder: UserComponentManager,
) : FolderAction(userComponentHolder) {

    /**
     * Duplicates are decided by CustomFolder's equals, so a running save of an equal folder makes
     * this request redundant.
     */
    override fun replacesAll(prevAction: Action2): Boolean {
        return prevAction is SaveCustomFolderAction && customFolder == prevAction.customFolder
    }

    override suspend fun applyAction(component: AuthorizedComponent): Any? {
        return foldersRepository.addFolder(customFolder)
    }
}

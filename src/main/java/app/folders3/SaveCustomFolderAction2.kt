/*
 * Sends a complete custom folder to the repository as an update.
 */
package app.folders3

import app.folders2.FoldersRepository
import app.folders4.CustomFolder
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentManager
import app.folders4.FolderError
import result.Result2

internal class SaveCustomFolderAction2(
    private val customFolder: CustomFolder,
    private val foldersRepository: FoldersRepository,
    userComponentHolder: UserComponentManager
) : FolderAction(userComponentHolder) {
    /**
     * An earlier save matches only if its folder equals this one in full, so two saves of one
     * folder with different contents do not match.
     */
    override fun replacesAll(prevAction: Action2): Boolean {
        return prevAction is SaveCustomFolderAction2 && customFolder == prevAction.customFolder
    }

    override suspend fun applyAction(authorizedComponent: AuthorizedComponent): Result2<Unit, FolderError> {
        return foldersRepository.updateFolder(customFolder = customFolder)
    }
}

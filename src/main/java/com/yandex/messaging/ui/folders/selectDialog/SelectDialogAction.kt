/*
 * Defines the one-off events the folder select dialog emits: close itself, open folder creation
 * with the given arguments, or show a toast with a message.
 */
package com.yandex.messaging.ui.folders.selectDialog

import chat.folders.FolderAction
import com.lanvivan.core.ui.utils.UiText

internal sealed class SelectDialogAction {
    object Dismiss : SelectDialogAction()

    data class NavigateToCreateFolder(
        val args: FolderAction.CreateFolder
    ) : SelectDialogAction()

    data class ShowToast(
        val message: UiText
    ) : SelectDialogAction()
}

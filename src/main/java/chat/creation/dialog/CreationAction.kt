/*
 * Closed set of actions from the creation dialog; each is a stateless singleton that the section
 * factories send to their onAction callback on tap.
 */
package chat.creation.dialog

sealed class CreationAction {


    data object JoinCallClicked : CreationAction()
    data object ScheduleCallClicked : CreationAction()


    data object CreateChannelClicked : CreationAction()
    data object CreateFolderClicked : CreationAction()

    data object InviteButtonClicked : CreationAction()

    data object NewChatClicked : CreationAction()
    data object NewCallClicked : CreationAction()
}

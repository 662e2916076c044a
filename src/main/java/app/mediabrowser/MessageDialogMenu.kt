/*
 * Builds and shows the context menu for a media browser item. show turns each requested MenuAction
 * into a popup entry, in list order. The jump entry opens the item's message in the timeline
 * through the navigator, and the share entry calls enqueueMessagesMark for that message with
 * flagState false. Custom entries come from their own builder, and any builder that returns null
 * is dropped, so the menu can be shorter than the request.
 */
package app.mediabrowser

import app.popup.MessagePopup
import com.yandex.messaging.AppResources
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.TimeValue
import com.yandex.messaging.internal.actions.ChatActions
import javax.inject.Inject

class MessageDialogMenu @Inject constructor(
    private val chatRequest: ExistingChatRequest,
    private val dialogMenu: MessagePopup,
    private val actions: ChatActions,
    private val navigator: MediaBrowserNavigator
) {
    sealed class MenuAction {
        /**
         * The builder runs each time show is called, and it may return null to leave the entry
         * out.
         */
        class CustomAction(val builder: () -> MessagePopup.DialogAction?) : MenuAction()

        object ShareAction : MenuAction()

        object JumpToMessageAction : MenuAction()
    }

    fun show(
        title: String,
        mediaBrowserItem: LocalMessageSource,
        menuActions: List<MenuAction>,
        appearance: MessagePopup.Appearance = MessagePopup.Appearance.DEFAULT
    ) {
        val dialogActions = mutableListOf<MessagePopup.DialogAction>().apply {
            menuActions.forEach { action ->
                val dialogAction = when (action) {
                    MenuAction.JumpToMessageAction -> createJumpItem(mediaBrowserItem)
                    MenuAction.ShareAction -> createShareItem(mediaBrowserItem.messageRef)
                    is MenuAction.CustomAction -> action.builder()
                }

                if (dialogAction != null) {
                    add(dialogAction)
                }
            }
        }

        dialogMenu.show(title, dialogActions, appearance = appearance)
    }

    private fun createJumpItem(item: LocalMessageSource): MessagePopup.DialogAction {
        // The reference is read once, when the menu is built, not when the entry is tapped.
        val messageRef = item.messageRef
        return MessagePopup.DialogAction(
            iconRes = AppResources.drawable.msg_ic_jmp_to_message,
            titleRes = AppResources.string.messenger_jmp_to_message,
            clickHandler = { navigator.openMessageInTimeline(messageRef) }
        )
    }

    private fun createShareItem(messageRef: LocalMessageRef): MessagePopup.DialogAction {
        // The message's timestamp serves as the version passed to enqueueMessagesMark.
        val version = TimeValue(messageRef.timestamp)
        return MessagePopup.DialogAction(
            iconRes = AppResources.drawable.msg_ic_share,
            titleRes = AppResources.string.menu_share,
            clickHandler = {
                actions.enqueueMessagesMark(chatRequest, setOf(version), flagState = false)
            }
        )
    }
}
